package com.calnonia.yuliyuli.ui.chat

/**
 * The group chat was disbanded; the page closes.
 */
object DisbandGroupChatEvent : ChatUiEvent()
