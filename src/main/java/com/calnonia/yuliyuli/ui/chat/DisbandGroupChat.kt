/*
 * Asks the server to disband this group chat. On success it removes the local session and closes
 * the page; otherwise it shows the error.
 */
package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.core.repository.XinYuResult

/**
 * 解散群聊
 */
internal suspend fun ChatViewModel.disbandGroupChat() {
    when (val result = messageRepository.disbandGroupChat(sessionId)) {
        is XinYuResult.Success -> {
            messageRepository.deleteLocalSession(sessionId)
            sendEffect(FinishPage)
        }
        is XinYuResult.Failure -> {
            val msg = result.message.ifBlank { "解散失败，请稍后重试" }
            sendEffect(ErrorEffect(msg))
        }
    }
}
