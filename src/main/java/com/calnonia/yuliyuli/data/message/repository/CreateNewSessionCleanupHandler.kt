/*
 * Removes one old session while a new session is being created. It logs the id, deletes the
 * session from the local store, then drops every cached session with that id and notifies
 * listeners. invoke copies the block through create and starts it at state 0. State 1 is the
 * resume after a suspended removal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.calnonia.yuliyuli.data.message.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class CreateNewSessionCleanupHandler(
    val repository: MessageRepositoryImpl,
    val sessionId: String,
    completion: Continuation<Any?>?,
) : SuspendLambda(1, completion), (Continuation<Unit>) -> Any? {
    var state = 0

    override fun create(completion: Continuation<*>): Continuation<Unit> =
        CreateNewSessionCleanupHandler(repository, sessionId, completion as Continuation<Any?>)

    override fun invoke(completion: Continuation<Unit>): Any? =
        (create(completion) as CreateNewSessionCleanupHandler).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (state) {
            0 -> {
                result.throwOnFailure()
                repository.logger.info("createNewSession 删除旧会话 $sessionId", true)
                this.state = 1
                if (repository.localSource.removeSession(sessionId, this) == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }

            1 -> {
                result.throwOnFailure()
            }

            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        // This runs only after the local removal has completed. A failed removal rethrows at
        // throwOnFailure on resume, so the cache and the listeners are left untouched.
        repository.cachedSessions.removeAll { it.sessionId == sessionId }
        repository.notifySessionsChanged()
        return Unit
    }
}
