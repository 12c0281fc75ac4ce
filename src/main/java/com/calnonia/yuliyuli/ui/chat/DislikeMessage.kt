/*
 * A ChatAction value holding a message id, a confirm flag and an optional reason.
 */
package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.ui.profile.name.ChatAction

data class DislikeMessage(
    val msgId: Long,
    val confirm: Boolean,
    val dislikeReason: String?,
) : ChatAction()
