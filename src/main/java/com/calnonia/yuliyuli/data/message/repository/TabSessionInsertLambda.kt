/*
 * Inserts or updates the given chat session locally, reading getLastSyncedMsgId on each invoke and
 * passing that value with the session.
 */
package com.calnonia.yuliyuli.data.message.repository

import com.calnonia.yuliyuli.pubsub.model.bean.ChatSession

internal class TabSessionInsertLambda(
    private val repository: MessageRepositoryImpl,
    private val session: ChatSession,
) {
    suspend fun invoke() {
        val localSource = repository.localSource
        val w = repository.getLastSyncedMsgId()
        localSource.insertOrUpdateSession(session, w)
    }
}
