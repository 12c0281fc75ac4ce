package com.calnonia.yuliyuli.ui.chat

/**
 * Event asking to open the star dream memory for a session; starDreamId may be null.
 */
data class NavigateToStarDreamMemory(
    val sessionId: String,
    val starDreamId: Long?
) : ChatUiEvent()
