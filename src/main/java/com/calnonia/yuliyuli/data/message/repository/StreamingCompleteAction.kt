/*
 * Finishes a streamed message. It writes the event's final content with status 1 to the local row,
 * found by msgId and getLastSyncedMsgId(), and then closes that message's streaming flow.
 */
package com.calnonia.yuliyuli.data.message.repository

import com.calnonia.yuliyuli.pubsub.ContentUpdateEvent

internal class StreamingCompleteAction(
    private val repository: MessageRepositoryImpl,
    private val update: ContentUpdateEvent,
    private val context: SessionStreamState
) {
    suspend operator fun invoke() {
        repository.localSource.chatMessageDao.updateContentAndStatusByMsgId(
            update.msgId,
            repository.getLastSyncedMsgId(),
            update.content,
            1
        )
        repository.closeStreamingFlow(context, update.msgId)
    }
}
