package com.calnonia.yuliyuli.ui.chat

/**
 * Removes the interaction buttons of message msgId.
 */
data class ClearInteractionButtons(val msgId: Long) : ChatUiEvent()
