/*
 * Action carrying an archive id together with its current title, for renaming.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager

data class LaunchRenameEditor(
    val archiveId: String,
    val currentTitle: String
) : ArchiveActionBase()
