/*
 * Event carrying the URL that the report page should load.
 */
package com.calnonia.yuliyuli.ui.stardream.detail

data class JumpToReportPage(val url: String) : StarDreamDetailEvent()
