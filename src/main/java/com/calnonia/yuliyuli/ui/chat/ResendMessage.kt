/*
 * Resends a stored message through the repository and updates its local status in the list. On
 * success the entry is marked sent and LoadMessages is emitted to reload the list. On failure it
 * is marked failed, with no error effect.
 */
package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.core.repository.XinYuResult
import com.calnonia.yuliyuli.data.message.repository.MsgLocalStatus

/**
 * 重新发送消息
 *
 * @param message 要重发的消息元数据
 */
internal suspend fun ChatViewModel.resendMessage(
    msgId: Long,
    message: ChatMessageUi,
    quoteMsgId: Long?,
    mentionedCharacterIds: List<String>?,
    dynamicId: String?
) {
    // The stored message goes out again as it was: content, quote, mentions and subtype.
    val result = messageRepository.resendMessage(
        sessionId = sessionId,
        localMsgId = msgId,
        content = message.content,
        quoteMsgId = quoteMsgId,
        attachments = mentionedCharacterIds?.mapNotNull { it.toLongOrNull() },
        dynamicId = dynamicId,
        msgType = message.quoteMsgType,
        msgStatus = message.quoteMsgSubtype,
        ext1 = message.quoteSnapshot,
        ext2 = message.quoteSender,
        msgSubtype = message.msgSubtype
    )

    when (result) {
        is XinYuResult.Success -> {
            val serverMsg = result.value
            // The returned server message is only logged; it is not put into the list.
            logger.info("resendMessage success, aiMsgId=${serverMsg.msgId}")

            // 标记重发消息为已发送
            updateState {
                copy(messages = messages.map { msg ->
                    if (msg.localMsgId == msgId || msg.msgId == msgId) {
                        msg.copy(localStatus = MsgLocalStatus.SENT)
                    } else msg
                })
            }

            // 刷新消息列表
            sendEffect(LoadMessages)
        }

        is XinYuResult.Failure -> {
            // 标记消息为失败
            updateState {
                copy(messages = messages.map { msg ->
                    if (msg.localMsgId == msgId || msg.msgId == msgId) {
                        msg.copy(localStatus = MsgLocalStatus.FAILED)
                    } else msg
                })
            }
        }
    }
}
