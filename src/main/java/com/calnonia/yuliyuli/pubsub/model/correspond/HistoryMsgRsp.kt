/*
 * Serializable page of session history with a result code and paging fields; any field left out
 * defaults to an empty list, false, zero or null.
 */
package com.calnonia.yuliyuli.pubsub.model.correspond

import androidx.annotation.Keep
import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage
import connection.SanitizedLoggable
import kotlinx.serialization.Serializable

/**
 * 获取会话历史响应消息
 */
@Serializable
@Keep
data class HistoryMsgRsp(
    val code: Int,
    val message: String,
    val messages: List<ChatMessage> = emptyList(),
    val hasMore: Boolean = false,
    val totalCount: Int = 0,
    val cursorMsgId: Long? = null
) : SanitizedLoggable {
    override fun toSanitizedLog(): String {
        // Each message is shrunk only for printing; copy keeps the paging fields and leaves this
        // response unchanged.
        val sanitizedMessages = messages.map { it.shrinkContentForPrint() }
        return copy(messages = sanitizedMessages).toString()
    }

    companion object {
        const val MESSAGE_NAME = "HistoryMsgRsp"
    }
}
