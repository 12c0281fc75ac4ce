package com.calnonia.yuliyuli.ui.chat

/**
 * Hides the opening loading shown by ShowOpeningLoading.
 */
object HideOpeningLoading : ChatUiEvent()
