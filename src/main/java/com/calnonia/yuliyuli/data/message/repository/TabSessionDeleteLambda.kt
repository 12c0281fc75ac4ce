/*
 * Removes a chat session from the local source by its sessionId; unlike the insert path, no last
 * synced message id is read.
 */
package com.calnonia.yuliyuli.data.message.repository

import com.calnonia.yuliyuli.pubsub.model.bean.ChatSession

internal class TabSessionDeleteLambda(
    private val repository: MessageRepositoryImpl,
    private val session: ChatSession,
) {
    suspend fun invoke() {
        val localSource = repository.localSource
        localSource.removeSession(session.sessionId)
    }
}
