/*
 * Carries one update to a message: its text, server and local status, and whether the stream has
 * finished.
 */
package com.calnonia.yuliyuli.pubsub

import chat.LocalStatus
import chat.MessageStatus

data class ContentUpdateEvent(
    val msgId: Long,                     // 消息ID
    val content: String,                 // 消息内容
    val status: MessageStatus,           // 服务端状态
    val localStatus: LocalStatus,        // 本地状态
    val finished: Boolean,               // 流结束标志
    val endConfirmRequired: Boolean
)
