/*
 * Upserts one chat session into the local source, passing the repository's last synced message id,
 * which is read just before the write.
 */
package com.calnonia.yuliyuli.data.message.repository

import com.calnonia.yuliyuli.pubsub.model.bean.ChatSession

internal class ChatSessionUpdateLambda1(
    private val repository: MessageRepositoryImpl,
    private val session: ChatSession,
) {
    suspend fun invoke() {
        val localSource = repository.localSource
        val w = repository.getLastSyncedMsgId()
        localSource.insertOrUpdateSession(session, w)
    }
}
