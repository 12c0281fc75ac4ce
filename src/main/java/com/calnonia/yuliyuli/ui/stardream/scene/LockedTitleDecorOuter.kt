/*
 * Draws a 30 by 1 dp horizontal bar in the given color at 72% alpha, with no clipping, so its ends
 * stay square.
 */
package com.calnonia.yuliyuli.ui.stardream.scene

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@Composable
internal fun LockedTitleDecorOuter(color: Color) {
    // Color.copy replaces the alpha, so a color that is already translucent ends up at 0.72 rather
    // than a product of both alphas.
    Box(
        modifier = Modifier
            .width(Dp(30f))
            .height(Dp(1f))
            .background(color.copy(alpha = 0.72f))
    )
}
