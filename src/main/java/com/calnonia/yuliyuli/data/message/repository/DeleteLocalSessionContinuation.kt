/*
 * Continuation state for deleteLocalSession. It holds the repository, a saved repository, a
 * session id, the last result and a step label. On resume it stores the result, sets label's sign
 * bit and re-enters deleteLocalSession with a null session id and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.calnonia.yuliyuli.data.message.repository

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class DeleteLocalSessionContinuation(
    val repository: MessageRepositoryImpl,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var repositoryRef: MessageRepositoryImpl? = null
    var sessionId: String? = null
    var result: Result<Any?> = Result.success(null)
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return this.repository.deleteLocalSession(null, this)
    }
}
