/*
 * Serializable reply to a chat send. When code and message are missing from the decoded input,
 * they fall back to -1 and an empty string.
 */
package com.calnonia.yuliyuli.pubsub.model.correspond

import androidx.annotation.Keep
import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage
import kotlinx.serialization.Serializable
import connection.SanitizedLoggable

/**
 * 聊天消息发送响应。
 * MESSAGE_NAME: ChatMsgRsp
 */
@Serializable
@Keep
data class ChatMsgRsp(
    val code: Int = -1,
    val message: String = "",
    /** 请求中的消息ID */
    val reqMsgId: Long? = null,
    /** 字符串形式请求消息ID */
    val strReqMsgId: String? = null,
    /** 回复消息 */
    val data: ChatMessage? = null,
) : SanitizedLoggable {
    /**
     * Builds the log text from a copy whose data has passed through shrinkContentForPrint. This
     * response is left unchanged, and a null data stays null.
     */
    override fun toSanitizedLog(): String =
        copy(data = data?.shrinkContentForPrint()).toString()

    companion object {
        const val MESSAGE_NAME = "ChatMsgRsp"
    }
}
