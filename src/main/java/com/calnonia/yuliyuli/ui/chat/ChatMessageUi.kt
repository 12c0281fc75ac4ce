/*
 * Holds one chat message for display, with derived text and image fields computed from its
 * content. Each getter reparses the content as a media payload on every access, because nothing is
 * cached, and returns the first non-blank field in its own priority order.
 */
package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.ui.chat.MessageContentUtils.parseMediaPayload
import com.calnonia.yuliyuli.ui.chat.MessageContentUtils.resizeImageUrl

data class ChatMessageUi(
    val msgId: Long,
    val localMsgId: Long,
    val content: String,
    val sendTime: Long,
    val type: MessageType,
    val localStatus: Int,
    val msgType: Int = 1,
    val msgSubtype: Int,
    val isRead: Boolean = false,
    val upvote: Boolean = false,
    val respond: Boolean = false,
    val relationId: Long? = null,
    val requestId: Long = 0L,
    val showAiUpvote: Boolean = false,
    val quoteMsgId: Long?,
    val quoteMsgType: Int?,
    val quoteMsgSubtype: Int?,
    val quoteSnapshot: String?,
    val quoteSender: String?,
    val isQuoteDeleted: Boolean = false,
    val dynamicId: String?,
    val mentionedCharacterIds: List<String>?,
    val userId: Long,
    val characterId: Long = 0L,
    val avatarUrl: String,
    val senderName: String = "",
    val aiBatchId: Long? = null,
    val aiBatchIndex: Int = -1,
    val aiBatchTotal: Int = -1,
    val totalMsgCount: Int? = null,
    val replyCharacterIds: List<String>? = null,
    val isSummarized: Boolean = false,
    val strMsgId: String? = null,
    val showEditButton: Boolean = false,
    val showRetryButton: Boolean = false,
    val voicePlaybackState: ChatVoicePlaybackState = ChatVoicePlaybackState.IDLE,
    val voicePlaybackProgress: Float = 0f,
    // Read and set by ChatMessageCollector when a list is submitted: the AI reply's audio workflow id
    // (nothing in this tree fills it yet) and the per-submit poll / status-rebind flags.
    val audioStreamId: Long? = null,
    val startWorkflowPoll: Boolean = false,
    val needRebindStatus: Boolean = false
) {
    /**
     * Only the subtitle and fallback paths are resized to 320. If the payload preview is
     * non-blank, it is returned as is. Reaching the last branch means preview and subtitle are
     * both blank, so the payload's fallback field is what gets resized.
     */
    val preview: String
        get() = parseMediaPayload(content)?.preview?.takeIf { it.isNotBlank() }
            ?: parseMediaPayload(content)?.subtitle?.takeIf { it.isNotBlank() }?.let { resizeImageUrl(320, it) }
            ?: resizeImageUrl(320, fallbackText)

    /**
     * The order is preview, fallback, then subtitle. Content that does not parse as a payload
     * yields an empty string.
     */
    val fallbackText: String
        get() = parseMediaPayload(content)?.preview?.takeIf { it.isNotBlank() }
            ?: parseMediaPayload(content)?.fallback?.takeIf { it.isNotBlank() }
            ?: parseMediaPayload(content)?.subtitle?.takeIf { it.isNotBlank() }
            ?: ""

    /**
     * Raw content is used as the title only for image messages whose trimmed content does not
     * start with a brace, which skips payload-like JSON that has no title.
     */
    val titleText: String
        get() = parseMediaPayload(content)?.title?.takeIf { it.isNotBlank() }
            ?: content.takeIf { isImage && !it.trim().startsWith("{") }
            ?: ""

    /**
     * This falls back to fallbackText, whose own checks for preview and subtitle have already
     * failed here, so in effect it returns the payload's fallback field.
     */
    val subtitle: String
        get() = parseMediaPayload(content)?.preview?.takeIf { it.isNotBlank() }
            ?: parseMediaPayload(content)?.subtitle?.takeIf { it.isNotBlank() }
            ?: fallbackText

    /**
     * Image messages show a fixed placeholder instead of their payload text.
     */
    val displayContent: String
        get() = if (isImage) "[图片]" else content

    /** The original image URL of an image payload (empty when the content is not one). */
    fun imageUrl(): String = parseMediaPayload(content)?.originalUrl.orEmpty()

    /**
     * Because msgType defaults to 1, a message built with msgSubtype 6 and no explicit msgType
     * counts as an image.
     */
    val isImage: Boolean
        get() = msgType == 1 && msgSubtype == 6

    // A quote needs visible text (snapshot or sender) and a target (message id or dynamic id)
    val hasQuote: Boolean
        get() = !isQuoteDeleted &&
            (!quoteSnapshot.isNullOrEmpty() || !quoteSender.isNullOrEmpty()) &&
            ((quoteMsgId ?: 0L) > 0L || !dynamicId.isNullOrEmpty())
}
