/*
 * Sends an already uploaded image, by its object key, as a message, optionally with a second text
 * message that shares the image's outcome. On success the server message replaces the local image
 * entry and the text entry is marked sent. On failure both local entries are marked failed.
 */
package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.core.repository.XinYuResult
import com.calnonia.yuliyuli.data.message.repository.MsgLocalStatus
import com.calnonia.yuliyuli.pubsub.model.correspond.ChatSubMessageReq

/**
 * 发送图片消息
 *
 * 发送成功后，用服务端返回的消息构建 ChatMessageUi 更新列表
 *
 * @param imageLocalMsgId 图片消息的本地 ID
 * @param objectKey 上传后图片的 objectKey
 * @param textLocalMsgId 图片+文字第二条消息的本地 ID，需一并更新状态
 */
internal suspend fun ChatViewModel.sendImageMessage(
    imageLocalMsgId: Long,
    objectKey: String,
    quotedMsgId: Long?,
    mentionedCharacterIds: List<Long>?,
    feedCommentId: String?,
    quoteMsgType: Int?,
    quoteMsgSubtype: Int?,
    quotedContent: String?,
    quotedSenderName: String?,
    subMessages: List<ChatSubMessageReq>?,
    textLocalMsgId: Long?
) {
    // msgSubtype is fixed to 6 here, while sendMessageFlow uses 0.
    val result = messageRepository.sendMessage(
        sessionId = sessionId,
        localMsgId = imageLocalMsgId,
        content = objectKey,
        quoteMsgId = quotedMsgId,
        mentions = mentionedCharacterIds,
        dynamicId = feedCommentId,
        quoteMsgType = quoteMsgType,
        quoteMsgSubtype = quoteMsgSubtype,
        quoteSnapshot = quotedContent,
        quoteSender = quotedSenderName,
        msgSubtype = 6,
        subMessages = subMessages
    )

    // The send outcome alone decides the status of both entries. No error effect is emitted on
    // failure.
    when (result) {
        is XinYuResult.Success -> {
            // The match uses the localMsgId that the server echoes back, not imageLocalMsgId. If
            // the two differ, no entry is replaced.
            val serverMsg = result.value
            logger.info("sendImageMessage success, ackMsgId=${serverMsg.msgId}, imageLocalMsgId=${serverMsg.localMsgId}, textLocalMsgId=$textLocalMsgId")

            // 用服务端返回的消息更新列表
            val newMsg = serverMsg.toChatMessageUi()
            // The server message replaces the local entry with its localMsgId (as sendMessageFlow
            // does).
            updateState { copy(messages = messages.map { if (it.localMsgId == newMsg.localMsgId) newMsg else it }) }

            // 标记文字消息为已发送
            if (textLocalMsgId != null) {
                // A second state update runs for the text entry. A null textLocalMsgId means an
                // image-only send, and this update is skipped.
                updateState {
                    copy(messages = messages.map { msg ->
                        if (msg.localMsgId == textLocalMsgId) {
                            msg.copy(localStatus = MsgLocalStatus.SENT)
                        } else msg
                    })
                }
            }
        }

        is XinYuResult.Failure -> {
            // 标记图片消息为失败
            updateState {
                // On failure the image entry is matched by the caller's local id, because there is
                // no server message.
                copy(messages = messages.map { msg ->
                    if (msg.localMsgId == imageLocalMsgId) {
                        msg.copy(localStatus = MsgLocalStatus.FAILED)
                    } else msg
                })
            }
            // With image 101 and text 102, rows 101 and 102 both end up FAILED. With a null text
            // id, only row 101 does.
            if (textLocalMsgId != null) {
                updateState {
                    copy(messages = messages.map { msg ->
                        if (msg.localMsgId == textLocalMsgId) {
                            msg.copy(localStatus = MsgLocalStatus.FAILED)
                        } else msg
                    })
                }
            }
        }
    }
}
