/*
 * Event carrying the id of the archive whose failed copy should be retried.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager

data class ClickRetryCopyArchive(val archiveId: String) : ArchiveManagerEvent()
