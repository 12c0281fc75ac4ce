package com.calnonia.yuliyuli.ui.city.tab

import com.calnonia.yuliyuli.ui.widgets.dialog.ConflictInfo

/**
 * Event asking the view to show the on-site star dream conflict dialog.
 */
data class ShowOnsiteStarDreamConflictDialog(val conflictInfo: ConflictInfo) : CityTabEvent()
