/*
 * Builds ChatMessageUi values for the user's own outgoing messages before the server has assigned
 * them an id. createUserMessage fills in a USER bubble with msgId 0, localStatus THINKING, msgType
 * 1, the caller's local id, the quote fields, the feed comment and the mentions.
 * createImageMessage hands its image payload to createUserMessage as the content and fixes the
 * subtype at 6.
 */
package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.data.message.repository.MsgLocalStatus

/** The user's own messages shown before the server has them (local status 0 until the ack). */
object MessageFactory {

    /**
     * msgId stays 0, so only localMsgId tells these bubbles apart. Mentioned ids become decimal
     * strings, so [12, 7] turns into ["12", "7"], and null stays null. createdAt is read from the
     * wall clock when the call is made, and avatarUrl is always empty.
     */
    fun createUserMessage(
        localMsgId: Long,
        content: String,
        quotedMsgId: Long?,
        quoteMsgType: Int?,
        quoteMsgSubtype: Int?,
        quotedContent: String?,
        quotedSenderName: String?,
        feedCommentId: String?,
        mentionedCharacterIds: List<Long>?,
        senderId: Long,
        createdAt: Long = System.currentTimeMillis(),
        msgSubtype: Int = 0
    ): ChatMessageUi = ChatMessageUi(
        msgId = 0L,
        localMsgId = localMsgId,
        content = content,
        sendTime = createdAt,
        type = MessageType.USER,
        localStatus = MsgLocalStatus.THINKING,
        msgType = 1,
        msgSubtype = msgSubtype,
        quoteMsgId = quotedMsgId,
        quoteMsgType = quoteMsgType,
        quoteMsgSubtype = quoteMsgSubtype,
        quoteSnapshot = quotedContent,
        quoteSender = quotedSenderName,
        dynamicId = feedCommentId,
        mentionedCharacterIds = mentionedCharacterIds?.map { it.toString() },
        userId = senderId,
        avatarUrl = ""
    )

    /** An image message: [image] is the media payload JSON (msgSubtype 6). */
    fun createImageMessage(
        localMsgId: Long,
        image: String,
        quotedMsgId: Long?,
        quoteMsgType: Int?,
        quoteMsgSubtype: Int?,
        quotedContent: String?,
        quotedSenderName: String?,
        feedCommentId: String?,
        mentionedCharacterIds: List<Long>?,
        senderId: Long,
        createdAt: Long = System.currentTimeMillis()
    ): ChatMessageUi = createUserMessage(
        localMsgId, image, quotedMsgId, quoteMsgType, quoteMsgSubtype, quotedContent, quotedSenderName,
        feedCommentId, mentionedCharacterIds, senderId, createdAt, msgSubtype = 6
    )
}
