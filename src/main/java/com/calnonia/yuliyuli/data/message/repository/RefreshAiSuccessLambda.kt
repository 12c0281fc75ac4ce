/*
 * Inserts one chat message into the local source, together with the repository's last synced
 * message id, fetched right before the insert.
 */
package com.calnonia.yuliyuli.data.message.repository

import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage

internal class RefreshAiSuccessLambda(
    private val repository: MessageRepositoryImpl,
    private val message: ChatMessage,
) {
    suspend fun invoke() {
        val localSource = repository.localSource
        val w = repository.getLastSyncedMsgId()
        localSource.insertChatMessage(message, w)
    }
}
