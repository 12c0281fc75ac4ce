package com.calnonia.yuliyuli.ui.chat

/**
 * The invitation could not be accepted: the card dialog offers a retry.
 */
object RetryInvitation : ChatUiEvent()
