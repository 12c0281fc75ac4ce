package com.calnonia.yuliyuli.ui.chat

import kotlinx.coroutines.flow.asStateFlow

/**
 * DESCRIBE: 监听会话级别锁定状态
 */
internal suspend fun BaseChatViewModel.observeChatLocked() {
    (messageRepository.sessions[sessionId]?.busy?.asStateFlow() ?: messageRepository.loadingState).collect { isLocked ->
        modifier.dispatch(ChatStateReducer.SetChatLocked(isLocked))
    }
}
