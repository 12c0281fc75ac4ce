package androidx.compose.foundation

import androidx.compose.ui.layout.Placeable
import app.compat.TypefaceCompatBase

// Placement callbacks sharing one class; [a] selects the variant.
class k2_2(
    @JvmField val b: Placeable,
    @JvmField val c: Int,
    @JvmField val d: Int,
    @JvmField val a: Int,
) : callbacks.ValueCallback2 {
    /**
     * Defaults the variant to 3, so this constructor always centers. Example: c = 100, width 60
     * gives x = 20.
     */
    constructor(c: Int, d: Int, b: Placeable) : this(b, c, d, 3)

    override fun invoke(p1: Any?): Any {
        val scope = p1 as Placeable.PlacementScope
        when(a) {
            // Relative placement mirrors x in right-to-left layouts; variants 1 and 2 do not.
            0 -> { scope.placeRelativeWithLayer(b, c, d, 0f) }
            1 -> { scope.place(b, c, d, 0f) }
            2 -> { scope.place(b, c, d, 0f) }
            else -> {
                // Centers the placeable within a c x d area
                scope.place(b, TypefaceCompatBase.roundToInt((c - b.width) / 2f), TypefaceCompatBase.roundToInt((d - b.height) / 2f), 0f)
            }
        }
        return Unit
    }

}
