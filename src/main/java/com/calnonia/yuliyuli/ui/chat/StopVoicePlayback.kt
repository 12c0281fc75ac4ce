package com.calnonia.yuliyuli.ui.chat

/**
 * Stops the voice message that is playing.
 */
object StopVoicePlayback : ChatUiEvent()
