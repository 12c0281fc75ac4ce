/*
 * When a stream send fails, deletes the local message by its local id and then emits session, code
 * and message to errorFlow.
 */
package com.calnonia.yuliyuli.data.message.repository

internal suspend fun MessageRepositoryImpl.sendStreamMessage2OnFailure1(
    localId: Long,
    sessionId: String,
    errCode: Int,
    message: String
) {
    val userId = getLastSyncedMsgId()
    localSource.deleteMessageByLocalMsgId(localId, userId)
    errorFlow.emit(Triple(sessionId, errCode, message))
}
