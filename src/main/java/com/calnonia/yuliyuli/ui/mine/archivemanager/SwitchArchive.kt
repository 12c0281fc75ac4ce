/*
 * Action carrying the id of the archive to switch to.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager


data class SwitchArchive(val archiveId: String) : ArchiveAction()
