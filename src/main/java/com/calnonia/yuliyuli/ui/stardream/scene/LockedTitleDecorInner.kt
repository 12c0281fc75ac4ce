/*
 * Draws a 2 dp square filled with the given color at 45% alpha and clipped to the theme's small
 * shape.
 */
package com.calnonia.yuliyuli.ui.stardream.scene

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@Composable
internal fun LockedTitleDecorInner(color: Color) {
    // The clip comes before the background, so the fill takes the small shape's outline instead of
    // a plain square.
    Box(
        modifier = Modifier
            .size(Dp(2f))
            .clip(MaterialTheme.shapes.small)
            .background(color.copy(alpha = 0.45f))
    )
}
