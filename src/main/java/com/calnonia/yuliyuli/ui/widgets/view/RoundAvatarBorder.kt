/*
 * Holds a ring's width and color and draws it as a single stroked circle centered in the draw
 * scope.
 */
package com.calnonia.yuliyuli.ui.widgets.view

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

/**
 * Avatar border: a ring of [width] in [color] along the avatar's round edge. (RoundAvatarBorder.java
 * is its compiled form and stays out of the build.)
 */
data class RoundAvatarBorder(
    val width: Dp,
    val color: Color,
) {
    /** Draws the ring inside [scope]'s bounds, so it stays within the clipped avatar. */
    fun drawRim(scope: DrawScope) = with(scope) {
        val strokePx = width.toPx()
        // The stroke straddles its radius, so subtracting the stroke width keeps the ring inside:
        // 48 px bounds with a 4 px stroke give radius 22, outer edge 24.
        drawCircle(
            color = color,
            radius = (size.minDimension - strokePx) / 2,
            style = Stroke(width = strokePx),
        )
    }
}
