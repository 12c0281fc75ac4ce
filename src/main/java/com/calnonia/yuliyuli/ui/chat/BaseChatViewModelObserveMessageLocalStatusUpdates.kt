/*
 * Forwards every update from the repository's statusFlow to onMessageLocalStatusUpdate, one at a
 * time in emission order.
 */
package com.calnonia.yuliyuli.ui.chat

// ════════════════════════════════════════
// 消息下行
// ════════════════════════════════════════
/**
 * DESCRIBE: 监察消息发送完成状态
 */
internal suspend fun BaseChatViewModel.observeMessageLocalStatusUpdates() {
    messageRepository.statusFlow.collect { update ->
        onMessageLocalStatusUpdate(update)
    }
}
