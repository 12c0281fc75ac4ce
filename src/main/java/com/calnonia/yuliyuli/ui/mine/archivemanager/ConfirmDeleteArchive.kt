/*
 * A click action that carries just an archive id and compares by that id.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager

internal data class ConfirmDeleteArchive(val archiveId: String) : ArchiveClickAction()
