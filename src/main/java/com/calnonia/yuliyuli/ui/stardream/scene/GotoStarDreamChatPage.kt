package com.calnonia.yuliyuli.ui.stardream.scene

/**
 * Carries the session id of the chat page to open.
 */
data class GotoStarDreamChatPage(val sessionId: String) : SceneScreenState()
