package com.calnonia.yuliyuli.ui.mine.archivemanager


/**
 * Carries the id of the archive to delete, as an ArchiveAction.
 */
data class DeleteArchive(val archiveId: String) : ArchiveAction()
