/*
 * Stores each axis's midpoint in its state: minX -4 and maxX 10 give centerX 3.
 */
package com.calnonia.yuliyuli.ui.widgets.view

import androidx.compose.runtime.MutableFloatState

internal fun centerOffsets(
    minX: Float,
    maxX: Float,
    minY: Float,
    maxY: Float,
    centerX: MutableFloatState,
    centerY: MutableFloatState
) {
    centerX.floatValue = (minX + maxX) / 2f
    centerY.floatValue = (minY + maxY) / 2f
}
