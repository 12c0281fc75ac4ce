package com.calnonia.yuliyuli.data.message.repository

/**
 * 已读状态更新事件。
 */
data class MessageReadUpdate(
    val sessionId: String,
    val maxReadMsgId: Long,
    val readAt: Long?
)
