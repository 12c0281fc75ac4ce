/*
 * Renders one archive row of the lazy list. It reads the archive at index, works out whether its
 * more menu is open and whether a copy of it is in progress, and builds remembered click handlers.
 * Everything is then passed to renderArchiveListRowDefaults. A handler is rebuilt only when its
 * keys change.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class ArchiveListItems(
    private val items: List<ArchiveItemUi>,
    private val state: ArchiveManagerState,
    val onAction: (ArchiveManagerEvent) -> Unit,
    private val isEditing: Boolean
) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // index must lie within items, or this throws.
        val archive = items[index]
        val configMoreMenuExpand = state.moreMenuForArchiveId == archive.id
        // This is also keyed on state because ArchiveItemOnClick reads moreMenuForArchiveId from
        // its captured state at click time. For example, with the menu open on "a", clicking row
        // "a" sends SetMoreMenu("a", false).
        val onMoreClick = remember(state, archive, onAction) { ArchiveItemOnClick(state, archive, onAction) }
        val action0 = remember(onAction, archive) { ArchiveItemAction(onAction, archive, 0) }
        val action1 = remember(onAction, archive) { ArchiveItemAction(onAction, archive, 1) }
        val action2 = remember(onAction, archive) { ArchiveItemAction(onAction, archive, 2) }
        val action3 = remember(onAction, archive) { ArchiveItemAction(onAction, archive, 3) }
        val action4 = remember(onAction, archive) { ArchiveItemAction(onAction, archive, 4) }
        val action5 = remember(onAction, archive) { ArchiveItemAction(onAction, archive, 5) }
        // True while another archive is being copied from this one
        val hasCopyingProgressChild = state.archives.any { item ->
            item.isCopying && item.fromSaveId == archive.id
        }
        renderArchiveListRowDefaults(
            archive, configMoreMenuExpand,
            onMoreClick,
            action0, action1,
            action2, action3,
            action4, action5,
            isEditing, hasCopyingProgressChild
        )
    }
}
