/*
 * Runs deleteAllSessionsByCharacter as a resumable state machine that also serves as its own
 * continuation. Label 0 logs and calls the remote deletion, and label 1 resumes with the
 * XinYuResult it returned. A Failure is logged and returned as XinYuResult.Failure<Boolean> with
 * the same code and message, skipping all local work. On Success, the success message is kept in
 * the characterId field while the local store removes the user's sessions (label 2). After that,
 * cached sessions whose characterId is 0 are dropped, listeners are notified, and Success(true,
 * message) is returned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.calnonia.yuliyuli.data.message.repository

import com.calnonia.yuliyuli.core.repository.XinYuResult
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class DeleteAllSessionsByCharacterContinuation(
    val repository: MessageRepositoryImpl,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var repositoryRef: MessageRepositoryImpl? = null
    var characterId: String? = null
    var result: Result<Any?> = Result.success(null)
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        val flagged = this.label or Int.MIN_VALUE
        this.label = flagged
        var repo = this.repository
        val continuation: DeleteAllSessionsByCharacterContinuation
        // The sign bit was set just above, so this branch runs: clearing the bit restores the real
        // label, and this object carries the state.
        if ((flagged and Int.MIN_VALUE) != 0) {
            this.label = flagged - Int.MIN_VALUE
            continuation = this
        } else {
            continuation = DeleteAllSessionsByCharacterContinuation(repo, this)
        }
        val outcome = continuation.result
        val successMessage: String?
        if (continuation.label == 2) {
            successMessage = continuation.characterId
            repo = continuation.repositoryRef as MessageRepositoryImpl
            outcome.throwOnFailure()
        } else {
            val remoteResult: Any?
            when (continuation.label) {
                0 -> {
                    outcome.throwOnFailure()
                    repo.logger.info("deleteAllSessionsByCharacter characterId=0, sourceType=0", true)
                    val remoteDataSource = repo.remoteDataSource
                    // The repository is saved before suspending because the label 1 resume reads
                    // it back from repositoryRef.
                    continuation.repositoryRef = repo
                    continuation.label = 1
                    remoteResult = remoteDataSource.deleteAllSessionsByCharacter2(continuation)
                    if (remoteResult == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }

                1 -> {
                    repo = continuation.repositoryRef as MessageRepositoryImpl
                    outcome.throwOnFailure()
                    remoteResult = outcome.getOrNull()
                }

                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // For example, a Failure with code 500 and message "x" returns Failure(500, "x") and
            // never reaches the local removal.
            successMessage = when (val res = remoteResult as XinYuResult<*>) {
                is XinYuResult.Success -> res.message

                is XinYuResult.Failure -> {
                    val code = res.code
                    val message = res.message
                    repo.logger.warn("deleteAllSessionsByCharacter failed($code): $message")
                    return XinYuResult.Failure<Boolean>(
                        code,
                        message
                    )
                }
            }
            val localSource = repo.localSource
            val uid = repo.currentUid()
            continuation.repositoryRef = repo
            continuation.characterId = successMessage
            continuation.label = 2
            if (localSource.removeAllSessionsByCharacter(uid, continuation) == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        repo.cachedSessions.removeAll { it.characterId == 0L }
        repo.notifySessionsChanged()
        repo.logger.info("deleteAllSessionsByCharacter success characterId=0", true)
        return XinYuResult.Success(true, successMessage)
    }
}
