package com.calnonia.yuliyuli.ui.chat

/**
 * Asks the page to refresh the character's homepage data.
 */
object RefreshHomepage : ChatUiEvent()
