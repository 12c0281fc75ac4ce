/*
 * Fills a side drawer column with a scrolling list of SideDrawerItem entries that takes the
 * remaining height. An optional bottom action sits beneath the list as a fixed, tappable footer.
 * Each list entry is drawn by SideDrawerItemContent and the footer by SideDrawerFooterContent.
 */
package com.calnonia.yuliyuli.ui.widgets.view.side

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class SideDrawerHostContent(
    val items: List<SideDrawerItem>,
    val bottomAction: SideDrawerBottomAction?
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // weight(1f) lets the list absorb the leftover height, so the footer stays pinned at the
        // bottom rather than being pushed below the visible area by a long list.
        LazyColumn(
            modifier = Modifier.weight(1f).padding(horizontal = 16.dp),
            contentPadding = PaddingValues(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            items(items) { item -> SideDrawerItemContent(item) }
        }
        // When bottomAction is null, nothing is drawn after the list.
        bottomAction?.let { action ->
            Surface(
                modifier = Modifier.fillMaxWidth().padding(16.dp).height(56.dp).clickable { action.onClick() },
                shape = RoundedCornerShape(12.dp),
                color = Color.White.copy(alpha = 0.05f)
            ) {
                SideDrawerFooterContent(action)
            }
        }
    }
}
