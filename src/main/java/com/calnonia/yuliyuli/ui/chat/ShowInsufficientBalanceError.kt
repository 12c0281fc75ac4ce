package com.calnonia.yuliyuli.ui.chat

/**
 * UI event holding the message for an insufficient-balance error.
 */
data class ShowInsufficientBalanceError(val message: String) : ChatUiEvent()
