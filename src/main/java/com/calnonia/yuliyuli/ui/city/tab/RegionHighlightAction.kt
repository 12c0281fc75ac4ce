/*
 * Packs one of three operations into a single function object, with the constructor used fixing
 * the kind and how the untyped fields are read. The list constructor takes the kind from its
 * caller and treats invoke's argument as a CityState. The drawing constructor always makes kind 2
 * and treats the argument as a ContentDrawScope. Because owner and data are stored as Any, invoke
 * casts them back according to kind.
 */
package com.calnonia.yuliyuli.ui.city.tab

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2
import com.calnonia.yuliyuli.data.bean.RegionCharacter

// Kinds 0 and 1 replace the characters of the matching planet/region in the state;
// kind 2 draws the content and then a brush rectangle over it (firstId and secondId
// then hold the packed top-left offset and size).
class RegionHighlightAction private constructor(
    private val firstId: Long,
    private val secondId: Long,
    private val owner: Any,
    private val data: Any,
    private val kind: Int
) : (Any?) -> Any {
    constructor(firstId: Long, secondId: Long, owner: CityViewModel, data: List<*>, kind: Int) : this(
        firstId = firstId,
        secondId = secondId,
        owner = owner as Any,
        data = data as Any,
        kind = kind
    )

    constructor(brush: Brush, topLeft: Long, size: Long, style: DrawStyle) : this(
        firstId = topLeft,
        secondId = size,
        owner = brush,
        data = style,
        kind = 2
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(state: Any?): Any {
        return when (kind) {
            0 -> {
                val self = owner as CityViewModel
                val characters = data as List<RegionCharacter>
                var st = state as CityState
                // The stored ids act as a guard. If the state's current planet or region differs
                // from them, the state is returned unchanged and the stored list is ignored.
                val isCurrent = st.currentPlanetId == firstId && st.currentRegionId == secondId
                if (isCurrent) {
                    // Kind 0 stores the list only after passing it through prepareCharacters.
                    st = st.copy(characters = self.prepareCharacters(characters))
                }
                st
            }
            1 -> {
                val self = owner as CityViewModel
                val characters = data as List<RegionCharacter>
                var st = state as CityState
                val isCurrent = st.currentPlanetId == firstId && st.currentRegionId == secondId
                if (isCurrent) {
                    // Kind 1 copies the raw list in first, then lets setCharacterSelected build
                    // the final state from that copy.
                    st = self.setCharacterSelected(st.copy(characters = characters))
                }
                st
            }
            else -> {
                val brush = owner as Brush
                val style = data as DrawStyle
                val scope = state as ContentDrawScope
                // Content is drawn first so the rectangle paints on top of it.
                scope.drawContent()
                // Each Long packs two floats: unpackFloat1 gives x or width, and unpackFloat2
                // gives y or height.
                scope.drawRect(
                    brush,
                    Offset(unpackFloat1(firstId), unpackFloat2(firstId)),
                    Size(unpackFloat1(secondId), unpackFloat2(secondId)),
                    style = style
                )
                // The drawing kind returns Unit, while kinds 0 and 1 return a CityState.
                Unit
            }
        }
    }
}
