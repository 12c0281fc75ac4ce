/*
 * Event carrying the id of the archive whose rename entry was clicked.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager

data class ClickRenameArchive(val archiveId: String) : ArchiveManagerEvent()
