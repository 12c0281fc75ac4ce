package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.ui.widgets.dialog.ConflictInfo

/**
 * Shows the star-dream conflict dialog for an accepted invitation.
 */
data class ShowConflictDialog(val info: ConflictInfo) : ChatUiEvent()
