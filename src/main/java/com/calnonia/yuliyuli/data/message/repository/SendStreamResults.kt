/*
 * These suspend steps act through the repository's local source, remote source and errorFlow once
 * a streamed send gets its answer. On success the user message is first marked sent with the
 * server's relation id, and then the AI reply is inserted. Both writes read getLastSyncedMsgId at
 * their own call.
 */
package com.calnonia.yuliyuli.data.message.repository

import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage

// What SendStreamCallback launches once the stream request is answered (written from its calls; the
// non-stream sendMessage does the same steps after its result).

/** The user message takes the server's ack (relation id, sent), then the AI reply is stored. */
internal suspend fun SendStreamSuccess(repository: MessageRepositoryImpl, localMsgId: Long, relationId: Long, aiMessage: ChatMessage) {
    repository.localSource.updateUserMsgSendSuccess(localMsgId, relationId, repository.getLastSyncedMsgId())
    repository.localSource.insertChatMessage(aiMessage, repository.getLastSyncedMsgId())
}

/** The session is marked read on the server (as sendMessage does after a send). */
internal suspend fun SendStreamSuccessText(repository: MessageRepositoryImpl, sessionId: String) {
    repository.remoteDataSource.markMessageAsRead(sessionId)
}

/**
 * Any other failure. A stream error after the reply had started (aiMsgId known) goes the way a failed
 * resume does: the server is asked whether the reply is still generating, else the reply is marked failed.
 * Otherwise the user message is kept as failed (local status 2) and the error emitted.
 */
internal suspend fun SendStreamFailureRetry(
    isReqError: Boolean,
    repository: MessageRepositoryImpl,
    localMsgId: Long,
    callback: SendStreamCallback,
    errMsg: String?,
    state: SessionStreamState,
    sessionId: String,
    errCode: Int,
) {
    val aiMsgId = callback.aiMsgId
    // A request error always takes the local path below, even when aiMsgId is set. The return
    // keeps a reply that had started from also marking the user message failed.
    if (!isReqError && aiMsgId != null) {
        // The resume-failure action is built and invoked at once, with a null errMsg passed as an
        // empty string.
        ResumeStreamFailureAction(repository, state, sessionId, aiMsgId, errCode, errMsg ?: "")()
        return
    }
    repository.localSource.updateMsgLocalStatusByLocalMsgId(localMsgId, MsgLocalStatus.FAILED, repository.getLastSyncedMsgId())
    repository.errorFlow.emit(Triple(sessionId, errCode, errMsg ?: ""))
}
