/*
 * Serializable push payload recording how far a chat session has been read; only sessionId is
 * required, and the other fields fall back to 0 or null when absent.
 */
package com.calnonia.yuliyuli.pubsub.model.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * 短聊消息已读位置推送
 */
@Serializable
@Keep
data class ShortChatMsgReadUpdatePush(
    /** 会话ID */
    val sessionId: String,
    /** 最大已读消息ID */
    val maxReadMsgId: Long = 0L,
    /** 最大已读消息字符串ID */
    val maxReadStrMsgId: String? = null,
    /** 已读时间戳 */
    val readAt: Long? = null,
    /** 触发原因 */
    val triggerReason: String? = null,
) {
    companion object {
        const val MESSAGE_NAME = "ShortChatMsgReadUpdatePush"
    }
}
