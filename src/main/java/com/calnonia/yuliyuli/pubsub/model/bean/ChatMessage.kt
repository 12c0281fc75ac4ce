/*
 * A kotlinx-serializable chat message record carrying ids, content, timestamps, quote and batch
 * details, and display flags. Several fields decode through the flexible Boolean and Long
 * serializers. Logging paths call shrinkContentForPrint first, so long content is shortened before
 * the data class toString builds the text.
 */
package com.calnonia.yuliyuli.pubsub.model.bean

import androidx.annotation.Keep
import chat.LocalStatus
import chat.MessageStatus
import com.calnonia.yuliyuli.data.bean.FlexibleBooleanSerializer
import com.calnonia.yuliyuli.data.bean.FlexibleLongSerializer
import connection.SanitizedLoggable
import kotlinx.serialization.Serializable

/**
 * Every constructor parameter has a default, so a payload that omits a key still decodes. The
 * nullable fields keep an absent value apart from a sent zero or false.
 */
@Serializable
@Keep
data class ChatMessage(
    val requestId: Long = 0L,
    val msgId: Long = 0L,
    val strMsgId: String? = null,
    @Serializable(with = FlexibleLongSerializer::class)
    val localMsgId: Long = 0L,
    val userId: Long = 0L,
    val characterId: Long = 0L,
    val sessionId: String = "",
    val content: String = "",
    val sendTime: Long = 0L,
    val createTime: Long? = null,
    @Serializable(with = FlexibleBooleanSerializer::class)
    val isRead: Boolean = false,
    val readAt: Long? = null,
    @Serializable(with = FlexibleBooleanSerializer::class)
    val upvote: Boolean = false,
    @Serializable(with = FlexibleBooleanSerializer::class)
    val respond: Boolean = false,
    val msgType: Int = 1,
    val msgSubtype: Int = 0,
    val direct: Int = 1,
    val senderType: Int = 1,
    val senderId: Long? = null,
    val senderName: String? = null,
    val relationId: Long? = null,
    val status: MessageStatus = MessageStatus(0),
    val sourceType: Int = 0,
    val isStreaming: Int = 0,
    @Serializable(with = FlexibleBooleanSerializer::class)
    val isExistMessageChunk: Boolean = false,
    val quoteMsgId: Long? = null,
    val quoteMsgType: Int? = null,
    val quoteMsgSubtype: Int? = null,
    val quoteSnapshot: String? = null,
    val quoteSender: String? = null,
    @Serializable(with = FlexibleBooleanSerializer::class)
    val isQuoteDeleted: Boolean? = null,
    val mentionCharacterIds: List<Long>? = null,
    val aiBatchId: Long? = null,
    val aiBatchIndex: Int? = null,
    val aiBatchTotal: Int? = null,
    val batchId: Long? = null,
    val batchIndex: Int? = null,
    val batchTotal: Int? = null,
    @Serializable(with = FlexibleBooleanSerializer::class)
    val isSummarized: Boolean? = null,
    val extraType: Int? = null,
    val delayBeforeDisplay: Long? = null,
    val failReason: String? = null,
    val totalMsgCount: Int? = null,
    val replyCharacterIds: List<Long>? = null,
    val dislikeReason: String? = null,
    val dynamicId: String? = null,
    val strReqMsgId: String? = null,
    val strLocalMsgId: String? = null,
    val localStatus: LocalStatus = LocalStatus(1),
    /**
     * 是否展示 AI 回复点赞按钮
     * - false：不展示（默认）
     * - true：展示
     */
    @Serializable(with = FlexibleBooleanSerializer::class)
    val showAiUpvote: Boolean = false,
    /**
     * 是否需要确认结束聊天
     * - false：不需要（默认）
     * - true：需要
     */
    @Serializable(with = FlexibleBooleanSerializer::class)
    val endConfirmRequired: Boolean = false,
    ) : SanitizedLoggable {
    companion object {
        const val MESSAGE_NAME = "ChatMessage"
    }

    /**
     * 将消息内容压缩为短摘要后的 ChatMessage，用于日志打印。
     */
    fun shrinkContentForPrint(): ChatMessage = if (content.length > 20) {
        // For content of 25 characters, this keeps the first 10 and the last 10 around "...",
        // giving 23 characters with the middle 5 dropped. Content of exactly 20 characters never
        // reaches this branch.
        val short = "${content.take(10)}...${content.takeLast(10)}"
        // copy builds a new message that differs only in content, so the original message keeps
        // its full text.
        this.copy(content = short)
    } else {
        // Content of 20 characters or fewer returns this same instance without copying.
        this
    }

    // Only content is shortened. All other fields, including senderName and quoteSnapshot, appear
    // in full in the log text.
    override fun toSanitizedLog(): String = shrinkContentForPrint().toString()

    // Returns the same text as toSanitizedLog.
    fun print(): String = shrinkContentForPrint().toString()
}
