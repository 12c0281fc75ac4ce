package com.calnonia.yuliyuli.ui.mine.archivemanager

import com.calnonia.yuliyuli.ui.mine.archivemanager.ArchiveActions.ArchiveAction

/**
 * Switch request for one archive id; it derives from ArchiveAction, not ArchiveActionBase.
 */
data class SwitchArchive(val archiveId: String) : ArchiveAction()
