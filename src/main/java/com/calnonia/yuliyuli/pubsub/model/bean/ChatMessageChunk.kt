/*
 * Serializable chunk of a message, identified by msgId, sessionId and chunkIndex, and carrying
 * status, isLast and endConfirmRequired flags; toSanitizedLog prints a copy whose long content is
 * shortened.
 */
package com.calnonia.yuliyuli.pubsub.model.bean

import connection.SanitizedLoggable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * AI 流式消息块，用于将流式响应拆分为多个块进行传输
 *
 * @param msgId 消息ID
 */
@Serializable
@Keep
data class ChatMessageChunk(
    val msgId: Long = 0,
    val sessionId: String,
    val userId: Long,
    val characterId: Long = 0,
    val chunkIndex: Int,
    /** 流式生成状态 */
    val status: Int = 0,
    val isLast: Boolean = false,
    val content: String,
    val relationId: Long? = null,
    val sourceType: Int = 0,
    val createTime: Long,
    val endConfirmRequired: Boolean = false,
) : SanitizedLoggable {

    /**
     * Content of up to 20 characters stays whole; longer content becomes its first 10 characters,
     * then "...", then its last 10, so 30 characters print as 23.
     */
    private fun shrinkContentForPrint(): ChatMessageChunk {
        return if (content.length > 20) this.copy(
            content = content.take(10) + "..." + content.takeLast(10)
        ) else this
    }

    override fun toSanitizedLog(): String {
        return shrinkContentForPrint().toString()
    }
}
