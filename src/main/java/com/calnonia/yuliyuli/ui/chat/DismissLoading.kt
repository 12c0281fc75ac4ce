package com.calnonia.yuliyuli.ui.chat

/**
 * Hides the loading dialog.
 */
object DismissLoading : ChatUiEvent()
