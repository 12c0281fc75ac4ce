/*
 * Renders a full-width footer row for a lazy list, with 16dp of vertical padding around a centred
 * slot. A small white spinner appears in that slot only while the held SysMessageState reports
 * isLoadingMore; otherwise the row is empty padding.
 */
package com.calnonia.yuliyuli.ui.session.sysmessage

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * 加载更多时的 "加载中" 占位
 */
class LoadingItemContent(private val state: SysMessageState) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            // The state is an immutable value captured at construction, so this flag cannot change
            // for this instance; a new instance is needed to show a later state.
            if (state.isLoadingMore) {
                androidx.compose.material3.CircularProgressIndicator(
                    modifier = Modifier.size(28.dp).wrapContentSize(),
                    color = Color.White,
                    strokeWidth = 2.dp
                )
            }
        }
    }
}
