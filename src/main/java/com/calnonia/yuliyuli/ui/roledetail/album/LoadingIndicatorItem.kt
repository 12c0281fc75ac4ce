/*
 * Draws a small white spinner centred in a full-width lazy grid cell, padded 16dp above and below.
 */
package com.calnonia.yuliyuli.ui.roledetail.album

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * It is declared on LazyGridItemScope, so it can only be called inside a lazy grid item block,
 * even though it uses nothing from that scope.
 */
@Composable
internal fun LazyGridItemScope.LoadingIndicatorItem() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(28.dp),
            color = Color.White,
            strokeWidth = 2.dp,
        )
    }
}
