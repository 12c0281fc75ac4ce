/*
 * Marks this session's user messages as read before readAt, writing straight to the local message
 * DAO.
 */
package com.calnonia.yuliyuli.ui.chat

/**
 * DESCRIBE: 只标记用户自己已读时间。
 */
internal suspend fun BaseChatViewModel.markUserMessagesAsRead(readAt: Long) {
    messageRepository.logger.debug("markUserMessagesAsReadBefore sessionId=$sessionId, readAt=$readAt")
    messageRepository.localSource.chatMessageDao.markUserMessagesAsReadBefore(sessionId, readAt = readAt)
}
