/*
 * Handles a failed AI reply for one message: depending on retryability and the error code it may
 * set the local message to status 2, then closes that message's stream and emits the failure on
 * errorFlow.
 */
package com.calnonia.yuliyuli.data.message.repository

internal class RefreshAiFailureLambda(
    private val retryable: Boolean,
    private val errorCode: Int,
    private val repository: MessageRepositoryImpl,
    private val msgId: Long,
    private val sessionId: String,
    private val streamState: SessionStreamState,
    private val content: String,
) {
    suspend fun invoke() {
        val localSource = repository.localSource
        // Retryable failures and codes 1005 / 10015 leave the local message untouched
        if (!retryable && errorCode != 1005 && errorCode != 10015) {
            // Code 100003 changes the row only while online; for example, 100003 with no
            // connection skips the write, yet the stream is still closed below.
            if (errorCode != 100003) {
                val w = repository.getLastSyncedMsgId()
                localSource.updateMsgLocalStatusAndContentByMsgId(msgId, 2, sessionId, w)
            } else if (repository.networkUtil.hasInternetConnection()) {
                val w = repository.getLastSyncedMsgId()
                localSource.updateMsgLocalStatusAndContentByMsgId(msgId, 2, sessionId, w)
            }
        }
        repository.closeStreamingFlow(streamState, msgId)
        repository.errorFlow.emit(Triple(content, errorCode, sessionId))
    }
}
