package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.ui.profile.name.ChatAction

/**
 * mentionedCharacterIds defaults to null when no mentions are given.
 */
data class SendMessage(val content: String, val mentionedCharacterIds: List<Long>? = null) : ChatAction()
