/*
 * A click action whose archive id becomes the target of the SwitchArchive dialog.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager

internal data class ClickSwitchArchive(val archiveId: String) : ArchiveClickAction()
