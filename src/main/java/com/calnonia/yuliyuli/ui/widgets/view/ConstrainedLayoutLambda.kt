/*
 * Measure policy in which the single child is measured within the incoming maximum size, the
 * layout takes that full size, and PlaceMarkerLambda places the child using the three offsets.
 */
package com.calnonia.yuliyuli.ui.widgets.view

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

class ConstrainedLayoutLambda(
    val offsetX: Float,
    val offsetY: Float,
    val offsetZ: Float
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        // Minimum width and height reset to zero here, so the child may measure smaller than the
        // box.
        val scaledPx = measurable.measure(Constraints(maxWidth = constraints.maxWidth, maxHeight = constraints.maxHeight))
        return scope.layout(constraints.maxWidth, constraints.maxHeight, placementBlock = PlaceMarkerLambda(scaledPx, offsetX, offsetY, offsetZ))
    }
}
