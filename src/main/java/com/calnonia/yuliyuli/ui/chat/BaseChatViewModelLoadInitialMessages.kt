/*
 * Fills the message list: cached pages are read with remote disabled, and a default load runs only
 * if there are none. Both paths apply the page to state, then run gapFillMessages over the loaded
 * messages, counting a thrown exception as a failed fill.
 */
package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.StringResources
import app.util.Utils

/**
 * DESCRIBE: 首次进入聊天页，优先读取本地分页消息
 */
internal suspend fun BaseChatViewModel.loadInitialMessages() {
    val localResult = messageRepository.loadPagingMessages(sessionId, allowRemote = false)
    val localMessages = localResult.messages
    logger.info(
        "loadInitialMessages local loaded ${localMessages.size} messages, hasMore=${localResult.hasMore}"
    )
    if (localMessages.isEmpty()) {
        // 本地无缓存时走默认分页加载
        val remoteResult = messageRepository.loadPagingMessages(sessionId)
        applyPagingResult(remoteResult, keepCurrentVisibleSlice = null)
        // A failed remote load skips gap filling and counts as a failed fill.
        val gapFillMessages = !remoteResult.remoteFailed &&
            try {
                gapFillMessages(remoteResult.messages)
            } catch (e: Exception) {
                logger.warn("loadInitialMessages gapFill exception: ${e.message}")
                false
            }
        // The error state is set only when the list stayed empty.
        if (!gapFillMessages && modifier.state.value.messages.isEmpty()) {
            dispatch(ChatStateReducer.SetError(true))
            emit(ErrorEffect("聊天记录加载失败，请刷新重试"))
        }
        return
    }
    applyPagingResult(localResult, keepCurrentVisibleSlice = true)
    val gapFillMessages = try {
        gapFillMessages(localMessages)
    } catch (e: Exception) {
        logger.warn("loadInitialMessages cache-first gapFill exception: ${e.message}")
        false
    }
    // Cached messages stay shown, and a failed fill only emits a fallback notice.
    if (!gapFillMessages) {
        emit(ErrorEffect(Utils.getFormattedString(StringResources.session_list_cache_fallback)))
    }
}
