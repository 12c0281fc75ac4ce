/*
 * Draws the chronicle page in a Box: the selected book's background image first, then the main
 * body list composed after it so it sits on top. Taps on rows go to onItemClick with the row
 * index.
 */
package com.calnonia.yuliyuli.ui.city.chronicle

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.calnonia.yuliyuli.ui.widgets.view.CoilCacheAsyncImage

/** 纪事页内容：底层为当前选中条目的背景图（顶部对齐、按宽度填充），其上为正文列表。 */
class ChronicleContent2(
    private val state: ChronicleState,
    private val onItemClick: (Int) -> Unit
) {
    @Composable
    fun BoxScope.Content() {
        val items = state.books
        val selectedIndex = state.selectedIndex
        // Clamps the index into range: 3 books with selectedIndex 5 reads index 2; with no books
        // the upper bound becomes 0, so coerceIn still gets a valid range and getOrNull yields
        // null.
        val currentItem = items.getOrNull(selectedIndex.coerceIn(0, items.lastIndex.coerceAtLeast(0)))
        // No image is drawn when the URL is blank.
        currentItem?.backgroundImage?.takeIf { it.isNotBlank() }?.let { image ->
            CoilCacheAsyncImage(image, Modifier.align(Alignment.TopCenter).padding(top = 16.5.dp).fillMaxWidth(1f), null, ContentScale.FillWidth, null)
        }
        val onSelect = remember(onItemClick) { { index: Int -> onItemClick(index) } }
        chronicleMainBodyDefault(items, selectedIndex, onSelect, Modifier.fillMaxSize())
    }
}
