/*
 * Sends a text message and waits for the server's acknowledgement before changing the list. On
 * success the returned message replaces the local entry; on failure that entry is marked failed.
 */
package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.core.repository.XinYuResult
import com.calnonia.yuliyuli.ui.profile.name.ChatAction
import com.calnonia.yuliyuli.data.message.repository.MsgLocalStatus

internal suspend fun ChatViewModel.sendMessageFlow(
    stateBeforeSend: ChatState,
    localMsgId: Long,
    content: String,
    quotedMsgId: Long?,
    mentionedCharacterIds: List<Long>?,
    feedCommentId: String?,
    quoteMsgType: Int?,
    quoteMsgSubtype: Int?,
    quotedContent: String?,
    hasQuote: Boolean
) {
    // Send to server first (wait for ACK)
    // Build quote sender name from quotedSenderName
    val senderName = if (hasQuote) stateBeforeSend.quotedSenderName else null
    // The quote sender name is sent only when the message has a quote. It is read from
    // the state as passed in, not from the live state.
    val result = messageRepository.sendMessage(
        sessionId = sessionId,
        localMsgId = localMsgId,
        content = content,
        quoteMsgId = quotedMsgId,
        mentions = mentionedCharacterIds,
        dynamicId = feedCommentId,
        quoteMsgType = quoteMsgType,
        quoteMsgSubtype = quoteMsgSubtype,
        quoteSnapshot = quotedContent,
        quoteSender = senderName,
        msgSubtype = 0,
        subMessages = null
    )

    // No error effect is sent on failure. The failed status on the row is the only signal here.
    when (result) {
        is XinYuResult.Success -> {
            val msgId = result.value.msgId
            val serverLocalMsgId = result.value.localMsgId
            val sendTime = result.value.sendTime
            logger.info("sendMessage success, ackMsgId=$msgId, localMsgId=$serverLocalMsgId, sendTime=$sendTime")

            // The replacement key is the localMsgId the server echoes back. For example, an echoed
            // localMsgId 7 replaces the row whose localMsgId is 7, and no other row changes.
            val newMsg = result.value.toChatMessageUi()
            updateState {
                copy(messages = messages.map { msg ->
                    if (msg.localMsgId == serverLocalMsgId) newMsg else msg
                })
            }
        }
        is XinYuResult.Failure -> {
            // 标记消息为失败
            updateState {
                // On failure the caller's localMsgId is used, because there is no server message.
                copy(messages = messages.map { msg ->
                    if (msg.localMsgId == localMsgId) {
                        msg.copy(localStatus = MsgLocalStatus.FAILED)
                    } else msg
                })
            }
        }
    }
}

/**
 * Carries the typed text and the optional mentioned character ids for a send.
 */
data class SendMessage(val content: String, val mentionedCharacterIds: List<Long>? = null) : ChatAction()
