package com.calnonia.yuliyuli.ui.mine.archivemanager


/**
 * Carries the id of the archive to copy, as an ArchiveAction.
 */
data class CopyArchive(val archiveId: String) : ArchiveAction()
