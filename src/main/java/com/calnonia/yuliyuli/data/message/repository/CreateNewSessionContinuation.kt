/*
 * Keeps a result and a step label for createNewSession, with no completion. Resuming it saves the
 * result and sets label's sign bit, then ends in a NullPointerException, so no step resumes
 * through this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.calnonia.yuliyuli.data.message.repository

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class CreateNewSessionContinuation protected constructor() : ContinuationImpl(null) {
    var result: Result<Any?> = Result.success(null)
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = this.label or Int.MIN_VALUE
        // 不支持恢复，直接抛出
        throw NullPointerException()
    }
}
