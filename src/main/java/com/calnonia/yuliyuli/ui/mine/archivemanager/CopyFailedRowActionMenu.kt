/*
 * Fills the more menu of a row whose copy failed with two always-enabled entries, retry and
 * delete, each calling its own callback.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calnonia.yuliyuli.StringResources

class CopyFailedRowActionMenu(
    private val retryAction: () -> Unit,
    private val deleteAction: () -> Unit
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        ArchiveMoreMenuItem(
            stringResource(StringResources.archive_more_retry),
            true,
            true,
            retryAction
        )
        // This passes false as the second flag, the same as the delete entry of the normal menu.
        ArchiveMoreMenuItem(
            stringResource(StringResources.archive_more_delete),
            false,
            true,
            deleteAction
        )
    }
}
