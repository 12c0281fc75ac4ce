/*
 * Moves chat messages between the stored entity form and ChatMessage. entityToMessage reads a row,
 * messageToEntity builds a fresh row for an account, and mergeIntoEntity rewrites an existing row
 * while keeping the ids the message lacks. Both writers take strMsgId from messageIdString, which
 * defers to chooseMessageId, so a positive numeric id and the stored string id always agree.
 * Character id lists travel as comma-joined text in the entity and as lists of Long in the
 * message. resolveLocalStatus derives the localStatus code from type, subtype, status and chunk
 * presence.
 */
package app.util2

import chat.LocalStatus
import chat.MessageStatus
import com.calnonia.yuliyuli.data.db.entity.ChatMessageEntity
import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage

// The chat data layer's message helpers (entity <-> message mapping, local status, message id), lifted from the
// R8-merged MiscUtils companion (which stays out of the build) with their bodies unchanged.

fun entityToMessage(entity: ChatMessageEntity): ChatMessage {
    // Codes outside 0, 1, 2, 3 and 10 collapse to -1; the others map to themselves.
    val status = when (entity.status) {
        // Listed codes pass through unchanged, so this only affects unknown ones: a row holding 4
        // reads back as -1, and since both writers store status.value, the next save writes -1.
        0 -> 0
        1 -> 1
        2 -> 2
        3 -> 3
        10 -> 10
        else -> -1
    }
    // A null column stays null; otherwise pieces that fail toLongOrNull are dropped without
    // trimming, so "3,x,5" gives [3, 5], "3, 5" gives [3] and an empty string gives an empty list.
    // The writers join with "," and no spaces, so their output parses back whole.
    val mentionCharacterIds = entity.mentionCharacterIds
        ?.split(",")?.mapNotNull { id -> id.toLongOrNull() }
    // Parsed exactly like mentionCharacterIds.
    val replyCharacterIds = entity.replyCharacterIds
        ?.split(",")?.mapNotNull { id -> id.toLongOrNull() }
    // localStatus codes outside 0 to 3 collapse to -1.
    val localStatus = when (entity.localStatus) {
        // Same pattern as status: a stored 7 reads back as LocalStatus(-1), which none of the
        // named LocalStatus constants use.
        0 -> 0
        1 -> 1
        2 -> 2
        3 -> 3
        else -> -1
    }
    // Null numeric ids become 0L here. messageToEntity turns non-positive msgId and
    // localMsgId back into null, while requestId is stored as 0.
    return ChatMessage(
        requestId = entity.requestId ?: 0L,
        msgId = entity.msgId ?: 0L,
        strMsgId = entity.strMsgId,
        localMsgId = entity.localMsgId ?: 0L,
        userId = entity.userId,
        characterId = entity.characterId,
        sessionId = entity.sessionId,
        content = entity.content,
        sendTime = entity.sendTime,
        createTime = entity.createTime,
        isRead = entity.isRead,
        readAt = entity.readAt,
        upvote = entity.upvote,
        respond = entity.respond,
        msgType = entity.msgType,
        msgSubtype = entity.msgSubtype,
        direct = entity.direct,
        senderType = entity.senderType,
        senderId = entity.senderId,
        senderName = entity.senderName,
        relationId = entity.relationId,
        status = MessageStatus(status),
        isStreaming = entity.isStreaming,
        quoteMsgId = entity.quoteMsgId,
        quoteMsgType = entity.quoteMsgType,
        quoteMsgSubtype = entity.quoteMsgSubtype,
        quoteSnapshot = entity.quoteSnapshot,
        quoteSender = entity.quoteSender,
        isQuoteDeleted = entity.isQuoteDeleted,
        mentionCharacterIds = mentionCharacterIds,
        aiBatchId = entity.aiBatchId,
        aiBatchIndex = entity.aiBatchIndex,
        aiBatchTotal = entity.aiBatchTotal,
        isSummarized = entity.isSummarized,
        extraType = entity.extraType,
        delayBeforeDisplay = entity.delayBeforeDisplay,
        failReason = entity.failReason,
        totalMsgCount = entity.totalMsgCount,
        replyCharacterIds = replyCharacterIds,
        dislikeReason = entity.dislikeReason,
        dynamicId = entity.dynamicId,
        strReqMsgId = entity.strReqMsgId,
        strLocalMsgId = entity.strLocalMsgId,
        localStatus = LocalStatus(localStatus),
        showAiUpvote = entity.showAiUpvote,
    )
}

/**
 * Builds a new row owned by accountId. With no earlier row to fall back on, a msgId or localMsgId
 * of 0 or less is stored as null, while a null id list stays null and an empty list becomes an
 * empty string.
 */
fun messageToEntity(message: ChatMessage, accountId: Long): ChatMessageEntity {
    // Copied as is, so a message read from a row with a null requestId saves 0 here.
    val numericId = message.requestId
    // strMsgId is recomputed, and a positive msgId wins over the stored string: msgId 42
    // saves "42".
    return ChatMessageEntity(
        loginUid           = accountId,
        requestId          = numericId,
        msgId              = message.msgId.takeIf { it > 0 },
        strMsgId           = message.messageIdString(),
        localMsgId         = message.localMsgId.takeIf { it > 0 },
        userId             = message.userId,
        characterId        = message.characterId,
        sessionId          = message.sessionId,
        content            = message.content,
        sendTime           = message.sendTime,
        createTime         = message.createTime,
        isRead             = message.isRead,
        readAt             = message.readAt,
        upvote             = message.upvote,
        respond            = message.respond,
        msgType            = message.msgType,
        msgSubtype         = message.msgSubtype,
        direct             = message.direct,
        senderType         = message.senderType,
        senderId           = message.senderId,
        senderName         = message.senderName,
        relationId         = message.relationId,
        status             = message.status.value,
        isStreaming        = message.isStreaming,
        quoteMsgId         = message.quoteMsgId,
        quoteMsgType       = message.quoteMsgType,
        quoteMsgSubtype    = message.quoteMsgSubtype,
        quoteSnapshot      = message.quoteSnapshot,
        quoteSender        = message.quoteSender,
        isQuoteDeleted     = message.isQuoteDeleted,
        mentionCharacterIds = message.mentionCharacterIds?.joinToString(","),
        aiBatchId          = message.aiBatchId,
        aiBatchIndex       = message.aiBatchIndex,
        aiBatchTotal       = message.aiBatchTotal,
        isSummarized       = message.isSummarized,
        extraType          = message.extraType,
        delayBeforeDisplay = message.delayBeforeDisplay,
        failReason         = message.failReason,
        totalMsgCount      = message.totalMsgCount,
        replyCharacterIds  = message.replyCharacterIds?.joinToString(","),
        dislikeReason      = message.dislikeReason,
        dynamicId          = message.dynamicId,
        strReqMsgId        = message.strReqMsgId,
        strLocalMsgId      = message.strLocalMsgId,
        localStatus        = message.localStatus.value,
        showAiUpvote       = message.showAiUpvote
    )
}

/**
 * A positive numeric id wins; otherwise the trimmed string id is used, with blank treated
 * as null. (5, "x") gives "5" and (0, " ab ") gives "ab".
 */
fun chooseMessageId(id: Long, strId: String?): String? =
    id.takeIf { it > 0 }?.toString()
        ?: strId?.trim()?.takeIf { it.isNotEmpty() }

/**
 * Both writers call this, so the strMsgId stored in a row always follows chooseMessageId's rule.
 */
fun ChatMessage.messageIdString(): String? =
    chooseMessageId(msgId, strMsgId)

/**
 * Codes match LocalStatus: 0 THINKING or PENDING, 1 NORMAL, 2 FAILED, 3 ANSWERING. With status 1,
 * a chunk and content "hi", checkChunk true gives 3 and false gives 0.
 */
fun resolveLocalStatus(message: ChatMessage, checkChunk: Boolean): Int {
    // This type and subtype pair yields 2 before status is looked at.
    if (message.msgType == 3 && message.msgSubtype == 1) {
        // Checked first, so a type 3, subtype 1 message gets 2 even when its status is 0 or 1.
        return 2
    }
    if (message.status.value == 1) {
        // Status 1 yields 3 only when chunk checking is requested, a chunk exists and the
        // content isn't blank; otherwise it yields 0. Statuses 2 and 3 give 2, and
        // anything else gives 1.
        if (checkChunk && message.isExistMessageChunk && !message.content.isBlank()) {
            return 3
        }
        return 0
    }
    // Status 2 (MessageStatus.FAILED) and status 3, which has no MessageStatus name, both map to
    // 2.
    if (message.status.value == 2) {
        return 2
    }
    if (message.status.value == 3) {
        return 2
    }
    // Reached by status 0 (NORMAL), 10 (DELETED), the -1 from unknown codes and any other value,
    // all giving 1.
    return 1
}

fun mergeIntoEntity(entity: ChatMessageEntity, chatMessage: ChatMessage, accountId: Long): ChatMessageEntity {
    // Positive ids from the message win; otherwise the entity's ids are kept. Every other
    // listed field is overwritten from the message, nulls included, and fields not listed
    // keep the entity's values.
    val msgId = chatMessage.msgId.takeIf { it > 0L } ?: entity.msgId
    // messageIdString runs first, so msgId 42 replaces a different stored string with "42"; the
    // entity's strMsgId survives only when the message has neither a positive msgId nor a
    // non-blank strMsgId.
    val strMsgId = chatMessage.messageIdString() ?: entity.strMsgId
    // If the entity's localMsgId is null too, the result keeps null.
    val localMsgId = chatMessage.localMsgId.takeIf { it > 0L } ?: entity.localMsgId
    // loginUid is always reassigned to accountId, whatever account the stored row had, and
    // requestId is taken from the message even when it is 0.
    return entity.copy(
        loginUid           = accountId,
        requestId          = chatMessage.requestId,
        msgId              = msgId,
        strMsgId           = strMsgId,
        localMsgId         = localMsgId,
        userId             = chatMessage.userId,
        characterId        = chatMessage.characterId,
        sessionId          = chatMessage.sessionId,
        content            = chatMessage.content,
        sendTime           = chatMessage.sendTime,
        createTime         = chatMessage.createTime,
        isRead             = chatMessage.isRead,
        readAt             = chatMessage.readAt,
        upvote             = chatMessage.upvote,
        respond            = chatMessage.respond,
        msgType            = chatMessage.msgType,
        msgSubtype         = chatMessage.msgSubtype,
        direct             = chatMessage.direct,
        senderType         = chatMessage.senderType,
        senderId           = chatMessage.senderId,
        senderName         = chatMessage.senderName,
        relationId         = chatMessage.relationId,
        status             = chatMessage.status.value,
        isStreaming        = chatMessage.isStreaming,
        quoteMsgId         = chatMessage.quoteMsgId,
        quoteMsgType       = chatMessage.quoteMsgType,
        quoteMsgSubtype    = chatMessage.quoteMsgSubtype,
        quoteSnapshot      = chatMessage.quoteSnapshot,
        quoteSender        = chatMessage.quoteSender,
        isQuoteDeleted     = chatMessage.isQuoteDeleted,
        mentionCharacterIds = chatMessage.mentionCharacterIds?.joinToString(","),
        aiBatchId          = chatMessage.aiBatchId,
        aiBatchIndex       = chatMessage.aiBatchIndex,
        aiBatchTotal       = chatMessage.aiBatchTotal,
        isSummarized       = chatMessage.isSummarized,
        extraType          = chatMessage.extraType,
        delayBeforeDisplay = chatMessage.delayBeforeDisplay,
        failReason         = chatMessage.failReason,
        totalMsgCount      = chatMessage.totalMsgCount,
        replyCharacterIds  = chatMessage.replyCharacterIds?.joinToString(","),
        dislikeReason      = chatMessage.dislikeReason,
        dynamicId          = chatMessage.dynamicId,
        strReqMsgId        = chatMessage.strReqMsgId,
        strLocalMsgId      = chatMessage.strLocalMsgId,
        localStatus        = chatMessage.localStatus.value,
        showAiUpvote       = chatMessage.showAiUpvote
    )
}
