/*
 * Chat action holding message text and optional mentioned character ids.
 */
package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.ui.profile.name.ChatAction

data class SendMessageWithImage(
    val content: String,
    val mentionedCharacterIds: List<Long>? = null,
) : ChatAction()
