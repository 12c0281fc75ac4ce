/*
 * Holds the archive list, which archive's more menu is open, and the dialog being shown.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager

import mvi.ViewState

data class ArchiveManagerState(
    val archives: List<ArchiveItem> = emptyList(),
    val moreMenuForArchiveId: String? = null,
    val activeDialog: ArchiveAction? = null
) : ViewState
