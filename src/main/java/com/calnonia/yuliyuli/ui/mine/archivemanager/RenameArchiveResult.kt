package com.calnonia.yuliyuli.ui.mine.archivemanager

/**
 * Carries the archive id and new title from the rename editor back to the view model.
 */
data class RenameArchiveResult(
    val archiveId: String,
    val newTitle: String
) : ArchiveManagerIntent()
