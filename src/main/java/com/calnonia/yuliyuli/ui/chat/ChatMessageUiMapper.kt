/*
 * Maps a stored ChatMessage to the row model the chat list renders. It makes three independent
 * decisions: the text to show, a non-zero timestamp, and the row type. Content and type are chosen
 * separately, so one rule can unwrap a message while another rule types it. The remaining fields
 * are copied, with null flags turned into false and nullable id lists turned into string lists.
 */
package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage
import org.json.JSONObject

// ChatMessage -> ChatMessageUi, lifted from the R8-merged static holder app/compat/TypefaceCompatBase (out of the
// build; its toChatMessageUi) with the field names ChatMessageUi has. The intermediate mine/AI/system content type
// (ChatMessageContentType, declared nowhere) is folded into the MessageType branch, same results.

/**
 * Converts a [ChatMessage] to a [ChatMessageUi] UI model.
 */
fun ChatMessage.toChatMessageUi(): ChatMessageUi {
    val message = this
    val displayContent = when {
        // Both system-style msgType 2 branches unwrap the "content" field of a JSON body.
        // Bodies that are not JSON, or have no such field, are shown raw.
        message.msgType == 2 && message.msgSubtype == 2 -> {
            try {
                // Example: a body {"content":"hi"} shows hi, while {"text":"hi"} has no content
                // key and shows the whole body.
                JSONObject(message.content).optString("content", message.content)
            } catch (e: Exception) {
                // Any parse failure falls back to the raw text, including an empty body or one
                // that is not a JSON object.
                message.content
            }
        }
        // Reached only when the first branch did not match, so this covers senderType 2 with
        // msgType 2 and any subtype except 2. For example, an invitation (subtype 1) with
        // senderType 2 is unwrapped here but is still typed INVITATION below.
        message.senderType == 2 && message.msgType == 2 -> {
            try {
                JSONObject(message.content).optString("content", message.content)
            } catch (e: Exception) {
                message.content
            }
        }
        // For msgType 3, subtypes 1, 3 and 4 keep the raw body, and any other subtype is
        // unwrapped like a system message.
        message.msgType == 3 -> {
            // Subtype 4 keeps its raw body here, even when it is typed SYSTEM below.
            when {
                message.msgSubtype == 4 -> message.content
                message.msgSubtype == 1 -> message.content
                message.msgSubtype == 3 -> message.content
                else -> try {
                    JSONObject(message.content).optString("content", message.content)
                } catch (e: Exception) {
                    message.content
                }
            }
        }
        else -> message.content
    }

    // Time falls back from a positive sendTime, to a positive createTime, to the current
    // time, so zero or null timestamps never reach the UI.
    val createTime = message.sendTime.takeIf { it > 0L }
        ?: (message.createTime?.takeIf { it > 0L } ?: System.currentTimeMillis())

    // Branch order matters: the msgType 2 subtypes and senderType 2 are decided before
    // direct is looked at.
    val uiType = when {
        // msgType 2 with subtype 1, 3 or 2 is typed before anything else, whatever senderType or
        // direct hold.
        message.msgType == 2 && message.msgSubtype == 1 -> MessageType.INVITATION
        message.msgType == 2 && message.msgSubtype == 3 -> MessageType.STAR_DREAM_MEMORY
        message.msgType == 2 && message.msgSubtype == 2 -> MessageType.SYSTEM
        // Any other senderType 2 message is SYSTEM even with direct 0. For example, msgType 1,
        // senderType 2 and direct 0 give SYSTEM, not USER.
        message.senderType == 2 -> MessageType.SYSTEM
        // direct 0 wins here, so a message with msgType 3 and subtype 4 and direct
        // 0 still shows as USER.
        message.direct == 0 -> MessageType.USER
        // Reached only when direct is not 0, so this SYSTEM case needs a non-zero direct with
        // msgType 3 and subtype 4. Everything left becomes AI.
        message.msgType == 3 && message.msgSubtype == 4 -> MessageType.SYSTEM
        else -> MessageType.AI
    }

    // characterId falls back to senderId, then 0. Batch fields prefer the ai-prefixed
    // values, and index and total become -1 when both are null.
    return ChatMessageUi(
        msgId = message.msgId,
        localMsgId = message.localMsgId,
        content = displayContent,
        sendTime = createTime,
        type = uiType,
        localStatus = message.localStatus.value,
        msgType = message.msgType,
        msgSubtype = message.msgSubtype,
        isRead = message.isRead,
        upvote = message.upvote,
        respond = message.respond,
        relationId = message.relationId,
        requestId = message.requestId,
        showAiUpvote = message.showAiUpvote,
        quoteMsgId = message.quoteMsgId,
        quoteMsgType = message.quoteMsgType,
        quoteMsgSubtype = message.quoteMsgSubtype,
        quoteSnapshot = message.quoteSnapshot,
        quoteSender = message.quoteSender,
        isQuoteDeleted = message.isQuoteDeleted == true,
        dynamicId = message.dynamicId,
        mentionedCharacterIds = message.mentionCharacterIds?.map { it.toString() },
        userId = message.userId,
        characterId = if (message.characterId > 0L) message.characterId else message.senderId ?: 0L,
        avatarUrl = "",
        senderName = message.senderName ?: "",
        aiBatchId = message.aiBatchId ?: message.batchId,
        aiBatchIndex = message.aiBatchIndex ?: message.batchIndex ?: -1,
        aiBatchTotal = message.aiBatchTotal ?: message.batchTotal ?: -1,
        totalMsgCount = message.totalMsgCount,
        replyCharacterIds = message.replyCharacterIds?.map { it.toString() },
        isSummarized = message.isSummarized == true,
        strMsgId = message.strMsgId
    )
}
