/*
 * Draws a 28dp circular progress spinner in the palette's indicator colour as a lazy-list item,
 * centred across the full width with 16dp of padding above and below.
 */
package com.calnonia.yuliyuli.ui.stardream.scene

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

@Composable
internal fun LoadingIndicatorItem(item: LazyItemScope) {
    // The full-width box keeps the spinner horizontally centred whatever the row width.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(28.dp),
            color = ColorPalette.IndicatorColor,
            strokeWidth = 2.5.dp,
        )
    }
}
