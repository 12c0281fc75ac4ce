/*
 * Loads the page just before the oldest shown message, keyed by its msgId, message key and
 * localMsgId. It then converts the page and updates the list flags and messages. With an empty
 * list, all three keys are null.
 */
package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.ui.chat.MessageContentUtils.getMessageKey

/**
 * DESCRIBE: 上滑加载更多历史消息
 */
internal suspend fun BaseChatViewModel.loadMoreHistory(state: ChatState) {
    val oldest = state.messages.firstOrNull()
    val result = messageRepository.loadPagingMessages(
        sessionId,
        beforeCreateTime = oldest?.msgId,
        beforeMessageKey = oldest?.let { getMessageKey(it) },
        beforeLocalId = oldest?.localMsgId
    )
    logger.info(
        "loadMoreHistory loaded ${result.messages.size} messages, hasMore=${result.hasMore}, remoteFailed=${result.remoteFailed}"
    )
    // A failure only emits an error, and any returned messages are still applied.
    if (result.remoteFailed) {
        emit(ErrorEffect("加载更多消息失败，请重试"))
    }
    val loadMoreResult = toUiMessages(result.messages)
    dispatch(MessageListUpdater {
        usedb = result.hasMore
        switchHistoryStatus(loadMoreResult)
        hasMore = result.hasMore
        isLoadingMore = false
    })
    updateMessages(loadMoreResult)
}
