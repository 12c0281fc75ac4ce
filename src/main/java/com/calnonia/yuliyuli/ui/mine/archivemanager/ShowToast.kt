/*
 * Action carrying the message text of a toast to be shown.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager

data class ShowToast(val message: String) : ArchiveActionBase()
