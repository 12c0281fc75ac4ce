/*
 * A data-class click action holding one archive id, which sets its equality and hash.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager

internal data class ConfirmSwitchArchive(val archiveId: String) : ArchiveClickAction()
