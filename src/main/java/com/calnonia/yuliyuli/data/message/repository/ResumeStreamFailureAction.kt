/*
 * Handles a failed streamed message. It first asks keepWaitingIfMessageStillGenerating whether to
 * keep waiting. If not, it stores sendState 2 with the error text as the local content, closes the
 * message's streaming flow, emits the session, code and text on errorFlow and unlocks the chat.
 */
package com.calnonia.yuliyuli.data.message.repository

internal class ResumeStreamFailureAction(
    private val repository: MessageRepositoryImpl,
    private val context: SessionStreamState,
    private val sessionId: String,
    private val messageId: Long,
    private val statusCode: Int,
    private val errorMessage: String
) {
    suspend operator fun invoke() {
        val recovered = repository.keepWaitingIfMessageStillGenerating(
            state = context,
            sessionId = sessionId,
            msgId = messageId,
            code = statusCode,
            message = errorMessage
        )
        // When this returns true, none of the failure cleanup below runs, and the chat stays
        // locked.
        if (recovered) return
        repository.localSource.updateMsgLocalStatusAndContentByMsgId(
            localMsgId = messageId,
            sendState = 2,
            newContent = errorMessage,
            chatId = repository.getLastSyncedMsgId()
        )
        repository.closeStreamingFlow(context, messageId)
        repository.errorFlow.emit(Triple(sessionId, statusCode, errorMessage))
        repository.unlockChat(context)
    }
}
