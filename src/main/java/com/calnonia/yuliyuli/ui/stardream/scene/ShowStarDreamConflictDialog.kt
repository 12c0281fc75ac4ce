package com.calnonia.yuliyuli.ui.stardream.scene

import com.calnonia.yuliyuli.ui.widgets.dialog.ConflictInfo

/**
 * Wraps the ConflictInfo that the conflict dialog shows.
 */
data class ShowStarDreamConflictDialog(
    val conflictInfo: ConflictInfo,
) : SceneScreenState()
