/*
 * Inserts or updates the held chat session in the local source, reading getLastSyncedMsgId on each
 * invoke and passing it along with the session.
 */
package com.calnonia.yuliyuli.data.message.repository

import com.calnonia.yuliyuli.pubsub.model.bean.ChatSession

internal class ChatSessionUpdateLambda2(
    private val repository: MessageRepositoryImpl,
    private val session: ChatSession,
) {
    suspend fun invoke() {
        val localSource = repository.localSource
        val w = repository.getLastSyncedMsgId()
        localSource.insertOrUpdateSession(session, w)
    }
}
