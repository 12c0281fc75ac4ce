/*
 * Passes each repository read update to onMessageReadUpdate, one at a time.
 */
package com.calnonia.yuliyuli.ui.chat

/**
 * DESCRIBE: 监听消息已读状态更新
 */
internal suspend fun BaseChatViewModel.observeMessageReadUpdates() {
    messageRepository.readUpdates.collect { update ->
        onMessageReadUpdate(update)
    }
}
