/*
 * Applies a read-update push. It marks the session's local messages as read up to maxReadMsgId,
 * then emits a MessageReadUpdate carrying the same values.
 */
package com.calnonia.yuliyuli.data.message.repository

import com.calnonia.yuliyuli.pubsub.model.bean.ShortChatMsgReadUpdatePush

internal class ShortChatMsgReadUpdateHandler(
    private val repository: MessageRepositoryImpl,
    private val readUpdate: ShortChatMsgReadUpdatePush
) {
    suspend operator fun invoke() {
        repository.localSource.chatMessageDao.markMessagesAsReadUpTo(readUpdate.sessionId, readUpdate.maxReadMsgId)
        // The emit happens after the database write, so collectors only hear of rows that have
        // already changed.
        repository.readUpdates.emit(
            MessageReadUpdate(
                readUpdate.sessionId,
                readUpdate.maxReadMsgId,
                readUpdate.readAt
            )
        )
    }
}
