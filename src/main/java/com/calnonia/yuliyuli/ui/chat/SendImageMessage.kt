package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.core.repository.XinYuResult
import status.MessageSendStatus

/**
 * 发送图片消息
 *
 * 发送成功后，用服务端返回的消息构建 ChatMessageUi 更新列表
 *
 * @param imageLocalMsgId 图片消息的本地 ID
 * @param imagePath 图片 URL
 * @param extra 附加数据
 * @param textLocalMsgId 图片+文字第二条消息的本地 ID，需一并更新状态
 */
internal suspend fun ChatViewModel.sendImageMessage(
    imageLocalMsgId: Long,
    imagePath: String,
    parentMsgCode: Long?,
    imagePaths: List<String>?,
    extra: String?,
    imageWidth: Int?,
    imageHeight: Int?,
    text: String?,
    quoteSenderName: String?,
    mentionedUserNames: List<String>,
    textLocalMsgId: Long?
) {
    // msgType is fixed to 6 here, while sendMessage uses 0.
    val result = messageRepository.sendMessage(
        sessionId = sessionId,
        localMsgId = imageLocalMsgId,
        content = imagePath,
        parentMsgCode = parentMsgCode,
        imagePaths = imagePaths,
        extra = extra,
        imageWidth = imageWidth,
        imageHeight = imageHeight,
        text = text,
        quoteSenderName = quoteSenderName,
        msgType = 6,
        mentionedUserNames = mentionedUserNames
    )

    when (result) {
        is XinYuResult.Success -> {
            val serverMsg = result.value
            logger.info("sendImageMessage success, ackMsgId=${serverMsg.msgId}, imageLocalMsgId=${serverMsg.localMsgId}, textLocalMsgId=$textLocalMsgId")

            // 用服务端返回的消息更新列表
            val newMsg = serverMsg.toChatMessageUi()
            // The server message is appended as a new entry. No existing item is matched by id at
            // this point.
            updateState { copy(messages = messages + newMsg) }

            // 标记文字消息为已发送
            if (textLocalMsgId != null) {
                updateState {
                    copy(messages = messages.map { msg ->
                        if (msg.localMsgId == textLocalMsgId) {
                            msg.copy(sendStatus = MessageSendStatus.SENT)
                        } else msg
                    })
                }
            }
        }

        is XinYuResult.Failure -> {
            // 标记图片消息为失败
            updateState {
                // On failure the image entry and, if present, the text entry are both marked
                // FAILED, so the pair shows one status.
                copy(messages = messages.map { msg ->
                    if (msg.localMsgId == imageLocalMsgId) {
                        msg.copy(sendStatus = MessageSendStatus.FAILED)
                    } else msg
                })
            }
            if (textLocalMsgId != null) {
                updateState {
                    copy(messages = messages.map { msg ->
                        if (msg.localMsgId == textLocalMsgId) {
                            msg.copy(sendStatus = MessageSendStatus.FAILED)
                        } else msg
                    })
                }
            }
        }
    }
}
