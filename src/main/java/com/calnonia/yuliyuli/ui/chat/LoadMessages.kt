package com.calnonia.yuliyuli.ui.chat

/**
 * Asks the page to load the message list again.
 */
object LoadMessages : ChatUiEvent()
