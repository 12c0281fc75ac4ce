/*
 * Continuation state for the repository's clearLocalCacheByUid. It holds the repository, a saved
 * repository slot, the last result and a step label. On resume it records the result, sets label's
 * sign bit and calls clearLocalCacheByUid again with itself, returning that call's value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.calnonia.yuliyuli.data.message.repository

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ClearLocalCacheByUidContinuation(
    val repository: MessageRepositoryImpl,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var repositoryRef: MessageRepositoryImpl? = null
    var result: Result<Any?> = Result.success(null)
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return this.repository.clearLocalCacheByUid(this)
    }
}
