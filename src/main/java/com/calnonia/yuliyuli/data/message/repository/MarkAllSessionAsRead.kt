/*
 * Marks every session read in the local session table up to the last synced id, then sets each
 * cached session's unreadCount to zero.
 */
package com.calnonia.yuliyuli.data.message.repository

suspend fun MessageRepositoryImpl.markAllSessionAsRead() {
    logger.info("markAllSessionAsRead", false)
    localSource.chatSessionDao.markAllSessionAsRead(getLastSyncedMsgId())
    val updated = cachedSessions.map { it.copy(unreadCount = 0) }
    // Clearing and refilling the list keeps the same cachedSessions object in place.
    cachedSessions.clear()
    cachedSessions.addAll(updated)
    notifySessionsChanged()
}
