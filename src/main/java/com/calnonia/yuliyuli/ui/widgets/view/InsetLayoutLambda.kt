/*
 * Measures the child loosely, at any size up to the incoming maximums, and fills the maximum
 * constraint size. The child is placed at fixed offsets rounded to whole pixels, with x mirrored
 * in right-to-left layouts.
 */
package com.calnonia.yuliyuli.ui.widgets.view

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

class InsetLayoutLambda(
    private val offsetX: Float,
    private val offsetY: Float,
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        // Minimums are reset to zero so the child may be smaller than the layout; an offset of 1.5
        // rounds to 2 px.
        val placeable = measurable.measure(
            Constraints(
                minWidth = 0,
                maxWidth = constraints.maxWidth,
                minHeight = 0,
                maxHeight = constraints.maxHeight,
            ),
        )
        return scope.layout(constraints.maxWidth, constraints.maxHeight) {
            placeable.placeRelativeWithLayer(
                x = offsetX.roundToInt(),
                y = offsetY.roundToInt(),
            )
        }
    }
}
