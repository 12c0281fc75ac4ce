package com.calnonia.yuliyuli.ui.stardream.scene

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.n
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import shape.Shapes

/**
 * Clip comes before background so the 45% alpha fill takes the Shapes.small outline.
 */
@Composable
internal fun LockedTitleDecorInner(color: Color) {
    Box(
        modifier = Modifier
            .n(Dp(2f))
            .clip(Shapes.small)
            .background(color.copy(alpha = 0.45f))
    )
}
