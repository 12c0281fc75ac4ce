/*
 * Places four placeables, always in the same order, inside the PlacementScope passed to invoke.
 * The first and fourth sit on the top edge at their own x, and the second sits at (secondX,
 * secondY). The third goes at (xOffset, thirdY) with a layer block built from fraction.
 */
package androidx.compose.material3

import androidx.compose.ui.layout.Placeable
import callbacks.ValueCallback2

/** Places four placeables; the third one gets a graphics layer built from [fraction]. */
class dc_2(
    val first: Placeable,
    val firstX: Int,
    val second: Placeable,
    val secondX: Int,
    val secondY: Int,
    val third: Placeable,
    val xOffset: Number,
    val thirdY: Int,
    val fourth: Placeable,
    val fourthX: Int,
    val fraction: Float
) : ValueCallback2 {
    override operator fun invoke(o: Any): Any? {
        val scope = o as Placeable.PlacementScope
        scope.placeRelativeWithLayer(first, firstX, 0)
        scope.placeRelativeWithLayer(second, secondX, secondY)
        scope.placeRelativeWithLayer(
            third,
            xOffset.toInt(),
            thirdY,
            layerBlock = androidx.compose.foundation.layout.h2_2(fraction, 1)
        )
        scope.placeRelativeWithLayer(fourth, fourthX, 0)
        return Unit
    }
}
