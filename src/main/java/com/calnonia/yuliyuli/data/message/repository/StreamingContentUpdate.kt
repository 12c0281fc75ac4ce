package com.calnonia.yuliyuli.data.message.repository

/**
 * 流式输出会话级事件
 */
data class StreamingContentUpdate(
    val sessionId: String,
    val msgId: Long,
    val content: String,
    val isComplete: Boolean,
    val endConfirmRequired: Boolean
)
