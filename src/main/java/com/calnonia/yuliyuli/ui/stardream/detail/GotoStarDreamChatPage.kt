/*
 * Event carrying the session id of the chat page to open.
 */
package com.calnonia.yuliyuli.ui.stardream.detail

data class GotoStarDreamChatPage(val sessionId: String) : StarDreamDetailEvent()
