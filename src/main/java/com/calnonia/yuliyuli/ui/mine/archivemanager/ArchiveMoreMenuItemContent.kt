/*
 * Lays out the label of one more-menu entry. The text is centred across the full width at 14sp,
 * drawn white when enabled and white at 35% alpha when disabled.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.fillMaxWidth

class ArchiveMoreMenuItemContent(private val text: String, private val enabled: Boolean) {

    @Composable
    operator fun invoke() {
        // fillMaxWidth makes the centring span the width of the menu rather than only the width of
        // the text.
        Box(
            modifier = Modifier.fillMaxWidth(1.0f),
            contentAlignment = Alignment.Center
        ) {

            Text(
                text = text,
                color = if (enabled) Color.White else Color.White.copy(alpha = 0.35f),
                fontSize = 14.sp
            )
        }
    }
}
