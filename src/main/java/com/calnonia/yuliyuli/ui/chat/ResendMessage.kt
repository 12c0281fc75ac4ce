package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.core.repository.XinYuResult
import status.MessageSendStatus

/**
 * 重新发送消息
 *
 * @param message 要重发的消息元数据
 * @param imagePaths 图片 URL 列表（可选）
 */
internal suspend fun ChatViewModel.resendMessage(
    msgId: Long,
    message: ChatMessageUi,
    imagePaths: List<String>?,
    aiMsgId: Long?,
    content: String
) {
    // 构建重发请求：图片消息优先使用非空白的 text，否则使用 content
    val sendContent = if (message.isImage && !message.text.isNullOrBlank()) {
        // For example, an image with text "hi" sends "hi". An image with blank text, or any
        // non-image message, sends message.content.
        message.text
    } else {
        message.content
    }
    // The content parameter is sent as text, separately from sendContent.
    val result = messageRepository.resendMessage(
        sessionId = sessionId,
        localMsgId = msgId,
        content = sendContent,
        imagePaths = imagePaths,
        aiMsgId = aiMsgId,
        text = content,
        quoteMsgType = message.quoteMsgType,
        quoteMsgSubType = message.quoteMsgSubtype,
        quoteMessage = message.quoteSnapshot,
        quoteSenderName = message.quoteSender,
        msgSubType = message.msgSubtype
    )

    when (result) {
        is XinYuResult.Success -> {
            val serverMsg = result.value
            logger.info("resendMessage success, aiMsgId=${serverMsg.msgId}")

            // 标记重发消息为已发送
            updateState {
                // The entry matches on either localMsgId or msgId, so the same msgId argument
                // finds it in both fields.
                copy(messages = messages.map { msg ->
                    if (msg.localMsgId == msgId || msg.msgId == msgId) {
                        // The entry is marked SENT here and then LoadMessages reloads the list.
                        msg.copy(sendStatus = MessageSendStatus.SENT)
                    } else msg
                })
            }

            // 刷新消息列表
            sendEffect(LoadMessages)
        }

        is XinYuResult.Failure -> {
            // 标记消息为失败
            updateState {
                // On failure only the status changes; no toast is shown.
                copy(messages = messages.map { msg ->
                    if (msg.localMsgId == msgId || msg.msgId == msgId) {
                        msg.copy(sendStatus = MessageSendStatus.FAILED)
                    } else msg
                })
            }
        }
    }
}
