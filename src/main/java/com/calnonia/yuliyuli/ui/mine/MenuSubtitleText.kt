/*
 * Draws a subtitle in small 12 sp white text at 35% opacity with light padding, and sets no line
 * limit or overflow handling.
 */
package com.calnonia.yuliyuli.ui.mine

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun MenuSubtitleText(
    subtitle: String,
) {
    Text(
        text = subtitle,
        modifier = Modifier.padding(horizontal = 5.dp, vertical = 1.dp),
        color = Color.White.copy(0.35f),
        fontSize = 12.sp,
    )
}
