package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.ui.profile.name.ChatAction
import com.calnonia.yuliyuli.ui.widgets.dialog.FarewellOption

/**
 * Chat action that carries the farewell option the user selected.
 */
data class SelectFarewellOption(val option: FarewellOption) : ChatAction()
