/*
 * Measures the child at a fixed width by height whatever the incoming constraints are. The layout
 * itself fills the maximum constraint size, and the child is placed at offsets read from two float
 * states, rounded to whole pixels.
 */
package com.calnonia.yuliyuli.ui.widgets.view

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

class FixedSizeLayoutLambda(
    private val width: Int,
    private val height: Int,
    private val offsetXState: MutableFloatState,
    private val offsetYState: MutableFloatState,
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(Constraints.fixed(width, height))
        // The offset states are read inside the placement block, so changing them affects
        // placement rather than measurement.
        return scope.layout(constraints.maxWidth, constraints.maxHeight) {
            placeable.placeWithLayer(
                x = offsetXState.floatValue.roundToInt(),
                y = offsetYState.floatValue.roundToInt(),
            )
        }
    }
}
