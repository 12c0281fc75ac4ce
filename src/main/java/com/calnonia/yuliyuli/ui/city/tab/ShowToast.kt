package com.calnonia.yuliyuli.ui.city.tab

/**
 * One-off city tab event carrying the text of a toast to show.
 */
data class ShowToast(val message: String) : CityTabEvent()
