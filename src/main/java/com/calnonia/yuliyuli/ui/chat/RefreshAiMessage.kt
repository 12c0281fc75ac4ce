package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.core.repository.XinYuResult

/**
 * 刷新 AI 消息回复
 *
 * 调用服务端重新生成 AI 回复
 *
 */
internal suspend fun ChatViewModel.refreshAiMessage(msgId: Long) {
    val result = messageRepository.refreshAiMessage(msgId, sessionId)
    when (result) {
        is XinYuResult.Success -> {
            val newMsg = result.value
            // newMsg may be null on success.
            logger.info("refreshAiMessage success, hasNewMsg=${newMsg != null}")

            // 有新消息时，更新列表
            if (newMsg != null && newMsg.content.isNotEmpty()) {
                val uiMsg = newMsg.toChatMessageUi()
                // The new reply takes the old one's place. A null reply or one with empty content
                // leaves the list unchanged.
                updateState { copy(messages = messages.map { if (it.msgId == msgId) uiMsg else it }) }
            }
        }

        is XinYuResult.Failure -> {
            logger.error("refreshAiMessage failed: ${result.message}")
            // The raw failure message is toasted with no fallback for blank text.
            sendEffect(ErrorEffect(result.message))
        }
    }
}
