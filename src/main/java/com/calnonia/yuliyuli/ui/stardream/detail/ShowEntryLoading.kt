/*
 * Event carrying the text to show in the entry loading dialog.
 */
package com.calnonia.yuliyuli.ui.stardream.detail

data class ShowEntryLoading(val message: String) : StarDreamDetailEvent()
