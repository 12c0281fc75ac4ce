/*
 * Invoking it passes its stored session id to markMessageAsRead on the repository's remote data
 * source.
 */
package com.calnonia.yuliyuli.data.message.repository

internal class HandleSessionStreamingChunk3(
    private val repository: MessageRepositoryImpl,
    private val sessionId: String
) {
    suspend operator fun invoke() {
        repository.remoteDataSource.markMessageAsRead(sessionId)
    }
}
