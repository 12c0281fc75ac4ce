/*
 * Event carrying the id of the archive whose delete entry was clicked.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager

data class ClickDeleteArchive(val archiveId: String) : ArchiveManagerEvent()
