/*
 * A click action whose only payload is an archive id; instances with equal ids are equal.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager

internal data class ConfirmCopyArchive(val archiveId: String) : ArchiveClickAction()
