/*
 * Extension functions through which StarDreamChatViewModel hands send, resend and reply-refresh
 * requests to its message repository, always with its own sessionId.
 */
package com.calnonia.yuliyuli.ui.chat

/**
 * Sends a star-dream message as a streamed request (MessageRepositoryImpl.sendStreamMessage): the
 * user message is stored, the session locked, and the reply streams in through streamingContent.
 * The quote snapshot and sender go only with a quote.
 */
internal suspend fun StarDreamChatViewModel.sendStreamMessage(
    stateBeforeSend: ChatState,
    localMsgId: Long,
    content: String,
    quoteMsgId: Long?,
    quoteMsgType: Int?,
    quoteMsgSubtype: Int?,
    hasQuote: Boolean
) {
    // The fifth argument is always null. The quote text and sender come from stateBeforeSend
    // rather than the live state, and without hasQuote both go as null even when that state still
    // holds quote text.
    messageRepository.sendStreamMessage(
        sessionId, localMsgId, content, quoteMsgId, null, quoteMsgType, quoteMsgSubtype,
        if (hasQuote) stateBeforeSend.quotedContent else null,
        if (hasQuote) stateBeforeSend.quotedSenderName else null
    )
}

/** Sends a failed star-dream message again as a streamed request (the repository drops the old row first). */
internal suspend fun StarDreamChatViewModel.resendStreamMessage(localMsgId: Long, message: ChatMessageUi, quoteMsgId: Long?) {
    // The quote type, subtype, snapshot and sender all come from the failed message itself, so the
    // resend repeats the quote it had originally.
    messageRepository.resendStreamMessage(
        sessionId, localMsgId, message.content, quoteMsgId, message.quoteMsgType, message.quoteMsgSubtype,
        message.quoteSnapshot, message.quoteSender
    )
}

/** Asks for the AI reply again (resumes it when the server is still streaming it). */
internal fun StarDreamChatViewModel.refreshAiStreamMessage(requestId: Long, msgId: Long) {
    // Unlike the two send paths this function is not suspend, so it can be called outside a
    // coroutine.
    messageRepository.refreshAiStreamMessage(requestId, msgId, sessionId)
}
