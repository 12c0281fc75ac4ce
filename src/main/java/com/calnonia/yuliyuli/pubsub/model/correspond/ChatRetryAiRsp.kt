/*
 * Serializable reply to an AI-regeneration request; batchId and data default to null, so they may
 * be absent.
 */
package com.calnonia.yuliyuli.pubsub.model.correspond

import androidx.annotation.Keep

import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage

import connection.SanitizedLoggable

import kotlinx.serialization.Serializable

/**
 * 响应体：重新生成AI回复反馈
 */
@Serializable
@Keep
data class ChatRetryAiRsp(
    val code: Int,
    val message: String,
    /** 同批次消息的 batchId（可选） */
    val batchId: Long? = null,
    val data: ChatMessage? = null
) : SanitizedLoggable {
    /**
     * Logs a copy whose message is shrunk by shrinkContentForPrint, leaving this object unchanged;
     * null data stays null.
     */
    override fun toSanitizedLog(): String {
        return copy(data = data?.shrinkContentForPrint()).toString()
    }

    companion object {
        const val MESSAGE_NAME = "ChatRetryAiRsp"
    }
}
