/*
 * Places a marker centred on x with its bottom edge markerBaselineY above y; width 40, height 30,
 * x 100, y 200 and baseline 5 give (80, 165).
 */
package com.calnonia.yuliyuli.ui.widgets.view

import androidx.compose.ui.layout.Placeable
import kotlin.math.roundToInt

class PlaceMarkerLambda(
    private val placeable: Placeable,
    private val x: Float,
    private val y: Float,
    private val markerBaselineY: Float,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            placeable.place(
                x = (x - placeable.width / 2f).roundToInt(),
                y = (y - markerBaselineY - placeable.height).roundToInt(),
            )
        }
    }
}
