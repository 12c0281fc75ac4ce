package com.calnonia.yuliyuli.ui.mine.archivemanager

/**
 * Sets whether the more menu of the archive with archiveId is expanded.
 */
data class SetMoreMenu(
    val archiveId: String,
    val expanded: Boolean
) : ArchiveManagerIntent()
