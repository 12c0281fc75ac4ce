/*
 * Event carrying the id of the archive whose copy entry was clicked.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager

data class ClickCopyArchive(val archiveId: String) : ArchiveManagerEvent()
