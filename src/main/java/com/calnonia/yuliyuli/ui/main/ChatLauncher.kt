/*
 * Wraps MainActivity as a plain (sessionId, characterName) function, so code that only takes a
 * function type can open the chat screen for a session.
 */
package com.calnonia.yuliyuli.ui.main

import com.calnonia.yuliyuli.ui.chat.ChatActivity

class ChatLauncher(private val activity: MainActivity) : (String, String) -> Unit {
    /**
     * Passes sessionId and characterName to ChatActivity.start unchanged.
     */
    override fun invoke(sessionId: String, characterName: String) {
        val context = activity
        ChatActivity.start(context, sessionId, characterName)
    }
}
