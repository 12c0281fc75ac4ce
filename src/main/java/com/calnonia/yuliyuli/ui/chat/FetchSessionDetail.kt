/*
 * Shows any cached session background first. It then loads the short-chat or group-chat session
 * detail, depending on the chat type.
 */
package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.pubsub.contract.SessionType

internal suspend fun ChatViewModel.fetchSessionDetail() {
    val cachedBackgroundUrl = messageRepository.localSource.chatSessionDao.getSessionBackgroundUrl(sessionId)
    if (!cachedBackgroundUrl.isNullOrEmpty()) {
        updateState { copy(shortChatBgUrl = cachedBackgroundUrl) }
    }

    if (SessionType.isShortChatSession(chatType)) {
        fetchShortChatSessionDetail()
    } else {
        fetchGroupChatSessionDetail()
    }
}
