package com.calnonia.yuliyuli.ui.chat

/**
 * Closes the invitation card dialog(s).
 */
object DismissInvitation : ChatUiEvent()
