/*
 * Draws a full-width lazy-list footer that shows a small accent-coloured spinner while the shared
 * InteractiveState reports isLoadingMore. The state is passed in at construction and checked each
 * time invoke runs.
 */
package com.calnonia.yuliyuli.ui.interactive

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorPalette

class LoadingItemContent(private val state: InteractiveState) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The vertical padding applies even when the box is empty, so an idle footer is 32dp tall
        // and a loading one is 60dp (28dp spinner plus 16dp above and below).
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            if (state.isLoadingMore) {
                CircularProgressIndicator(
                    modifier = Modifier.size(28.dp),
                    color = ColorPalette.Accent,
                    strokeWidth = 2.dp
                )
            }
        }
    }
}
