package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.core.repository.XinYuResult
import com.calnonia.yuliyuli.ui.profile.name.ChatAction
import status.MessageSendStatus

internal suspend fun ChatViewModel.sendMessage(
    currentState: ChatState,
    localMsgId: Long,
    content: String,
    parentMsgCode: Long?,
    imagePaths: List<String>?,
    extra: String?,
    imageWidth: Int?,
    imageHeight: Int?,
    text: String?,
    includeQuoteToServer: Boolean
) {
    // Send to server first (wait for ACK)
    // Build quote sender name from quotedSenderName
    val senderName = if (includeQuoteToServer) currentState.quotedSenderName else null
    // The quote sender name is sent only when includeQuoteToServer is true. It is read from
    // currentState as passed in, not from the live state.
    val result = messageRepository.sendMessage(
        sessionId = sessionId,
        localMsgId = localMsgId,
        content = content,
        parentMsgCode = parentMsgCode,
        imagePaths = imagePaths,
        extra = extra,
        imageWidth = imageWidth,
        imageHeight = imageHeight,
        text = text,
        quoteSenderName = senderName,
        msgType = 0,
        mentionedUserNames = null
    )

    when (result) {
        is XinYuResult.Success -> {
            val msgId = result.value.msgId
            val serverLocalMsgId = result.value.localMsgId
            val sendTime = result.value.sendTime
            logger.info("sendMessage success, ackMsgId=$msgId, localMsgId=$serverLocalMsgId, sendTime=$sendTime")

            // The entry is replaced by matching the localMsgId echoed by the server, not the
            // argument. If nothing matches, the list is unchanged.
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
                // The failure branch matches on the localMsgId argument because there is no server
                // value here.
                copy(messages = messages.map { msg ->
                    if (msg.localMsgId == localMsgId) {
                        msg.copy(sendStatus = MessageSendStatus.FAILED)
                    } else msg
                })
            }
        }
    }
}

/**
 * mentionedCharacterIds defaults to null when no mentions are given.
 */
data class SendMessage(val content: String, val mentionedCharacterIds: List<Long>? = null) : ChatAction()
