/*
 * Event carrying the conflict details that the conflict dialog shows.
 */
package com.calnonia.yuliyuli.ui.stardream.detail

import com.calnonia.yuliyuli.ui.widgets.dialog.ConflictInfo

data class ShowStarDreamConflictDialog(val conflictInfo: ConflictInfo) : StarDreamDetailEvent()
