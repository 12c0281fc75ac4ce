/*
 * After a fixed 180000 ms delay, marks the session's last loading message as timed out, emits
 * TIMEOUT for it, and unlocks the chat.
 */
package com.calnonia.yuliyuli.data.message.repository

import kotlinx.coroutines.delay

internal suspend fun MessageRepositoryImpl.resetMessageTimeoutJob1(callback: SessionStreamState, sessionId: String) {
    // The session comes from callback, and the sessionId parameter appears only in the log text.
    val sessionName = callback.sessionId
    delay(180000L)
    logger.warn("消息响应超时(reset后) sessionId=" + sessionName + ", timeout=180000ms, " + sessionId + " 后流式chunk超时")
    val userId = getLastSyncedMsgId()
    // The message is read before the DAO update, and that update runs even when this returns null.
    val msg = localSource.getLastLoadingMessage(userId, sessionName)
    localSource.chatMessageDao.updateLastLoadingMsgTimeout(sessionName)
    if (msg != null) {
        statusFlow.emit(MessageLocalStatusUpdate(sessionName, msg.msgId, MsgLocalStatus.TIMEOUT))
    }
    unlockChat(callback)
}
