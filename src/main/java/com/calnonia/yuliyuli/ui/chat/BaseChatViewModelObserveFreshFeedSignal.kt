/*
 * Forwards each non-null fresh feed signal from the repository to onFreshFeedSignal, logging once
 * before collection starts.
 */
package com.calnonia.yuliyuli.ui.chat

import kotlinx.coroutines.flow.filterNotNull

/**
 * DESCRIBE: 监听当前会话新消息
 */
internal suspend fun BaseChatViewModel.observeFreshFeedSignal() {
    logger.debug("type=5 聊天页观察器启动: sessionId=$sessionId, characterId=$characterId", true)
    messageRepository.freshFeedSignal.filterNotNull().collect { signal ->
        onFreshFeedSignal(signal)
    }
}
