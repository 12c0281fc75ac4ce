/*
 * Draws the chronicle entries as a horizontal row of tappable titles above the selected entry's
 * text. The caller owns the selection: this composable only clamps the index for display and
 * reports taps through onItemClick.
 */
package com.calnonia.yuliyuli.ui.city.chronicle

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calnonia.yuliyuli.data.bean.ChronicleItem

/**
 * The chronicle's body: a row of entry tabs (each entry's title) over the selected entry's text.
 * The index is clamped as in [ChronicleContent2]; a tab click reports its index.
 */
@Composable
fun chronicleMainBodyDefault(
    items: List<ChronicleItem>,
    selectedIndex: Int,
    onItemClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // For an empty list lastIndex is -1, and coerceAtLeast(0) keeps the range at 0..0 so that
    // getOrNull returns null. With 3 items, an index of 7 becomes 2 and -1 becomes 0.
    val current = items.getOrNull(selectedIndex.coerceIn(0, items.lastIndex.coerceAtLeast(0)))
    Column(modifier = modifier) {
        // The 56 dp top padding leaves room above the tabs.
        LazyRow(
            modifier = Modifier.fillMaxWidth().padding(top = 56.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Highlighting compares each item with current using equals, so every item equal to
            // the selected one is drawn at full white.
            itemsIndexed(items) { index, item ->
                Text(
                    text = item.title,
                    color = if (item == current) Color.White else Color.White.copy(alpha = 0.5f),
                    fontSize = 15.sp,
                    modifier = Modifier.clickable { onItemClick(index) }.padding(horizontal = 8.dp, vertical = 6.dp),
                )
            }
        }
        // With no items, nothing is drawn below the tab row.
        if (current != null) {
            Text(
                text = current.content,
                color = Color.White,
                fontSize = 14.sp,
                modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
            )
        }
    }
}
