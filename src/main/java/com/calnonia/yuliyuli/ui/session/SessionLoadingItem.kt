/*
 * Shows a centred accent-coloured spinner as a lazy list row while content is loading.
 */
package com.calnonia.yuliyuli.ui.session

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorPalette.AccentColor

/**
 * 列表中的加载中条目
 */
@Composable
@Suppress("UNUSED_PARAMETER")
internal fun SessionLoadingItem(item: LazyItemScope) {
    // Unlike the empty-state row, this row does not call animateItem, and its LazyItemScope
    // argument is never read. The 24dp padding on every side reserves space around the spinner.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        contentAlignment = Alignment.Center
    ) {
        // A 2dp stroke draws a thinner ring than the default.
        CircularProgressIndicator(
            color = AccentColor,
            strokeWidth = 2.dp
        )
    }
}
