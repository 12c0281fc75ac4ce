/*
 * Continuation state for deleteSessionUnified. It holds the repository, a saved repository, a
 * session id, an ApiResponse slot, the last result and a step label. On resume it stores the
 * result, sets label's sign bit and calls deleteSessionUnified again with a null first argument
 * and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.calnonia.yuliyuli.data.message.repository

import com.calnonia.yuliyuli.core.repository.ApiResponse
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class DeleteSessionUnifiedContinuation(
    val repository: MessageRepositoryImpl,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var repositoryRef: MessageRepositoryImpl? = null
    var sessionId: String? = null
    var request: ApiResponse? = null
    var result: Result<Any?> = Result.success(null)
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return this.repository.deleteSessionUnified(null, this)
    }
}
