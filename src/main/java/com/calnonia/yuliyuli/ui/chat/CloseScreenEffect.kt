/*
 * Identifies one automatic-conversation message by its ids, send time and type.
 */
package com.calnonia.yuliyuli.ui.chat

data class AutoConversationMessageKey(
    val msgId: Long,
    val localMsgId: Long,
    val sendTime: Long,
    val type: MessageType
)
