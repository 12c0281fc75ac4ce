/*
 * Chat action carrying a message id and its replacement text.
 */
package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.ui.profile.name.ChatAction

data class EditMessage(
        val msgId: Long,
        val newContent: String
) : ChatAction()
