/*
 * Fills the more menu of a normal archive row with four entries in a fixed order: rename, copy,
 * switch and delete. Each entry is bound to its callback and is enabled from the flags the row
 * passes in.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calnonia.yuliyuli.StringResources

class ArchiveNormalRowActionMenu(
    private val renameAction: () -> Unit,
    private val copyDisabled: Boolean,
    private val copyAction: () -> Unit,
    private val archive: ArchiveItemUi,
    private val switchAction: () -> Unit,
    private val isBusy: Boolean,
    private val deleteAction: () -> Unit
) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        ArchiveMoreMenuItem(
            stringResource(StringResources.archive_more_rename),
            true,
            true,
            renameAction
        )
        // Only copyDisabled greys out copy, while rename above is always enabled.
        ArchiveMoreMenuItem(
            stringResource(StringResources.archive_more_copy),
            true,
            !copyDisabled,
            copyAction
        )
        // The current archive can be neither switched to nor deleted
        ArchiveMoreMenuItem(
            stringResource(StringResources.archive_more_switch),
            true,
            !archive.isCurrent,
            switchAction
        )
        // Delete also needs isBusy to be false, so a non-current archive still shows delete
        // disabled while busy.
        ArchiveMoreMenuItem(
            stringResource(StringResources.archive_more_delete),
            false,
            !archive.isCurrent && !isBusy,
            deleteAction
        )
    }
}
