package com.calnonia.yuliyuli.ui.main

import navigation.ChatNavigation

internal class ChatLauncher(private val activity: MainActivity) : (String, String) -> Unit {
    /**
     * Passes sessionId and characterName to ChatNavigation unchanged.
     */
    override fun invoke(sessionId: String, characterName: String) {
        val context = activity
        ChatNavigation.startChat(context, sessionId, characterName)
    }
}
