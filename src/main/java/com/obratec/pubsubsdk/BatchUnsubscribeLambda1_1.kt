/*
 * Implements a two-argument suspend block over a CoroutineScope by hand on the standard library's
 * internal SuspendLambda base, which the file-level suppression makes reachable. The block
 * captures no state and is built with arity 0 and no completion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obratec.pubsubsdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block of batchUnsubscribe; creating or running it always ends in a [NullPointerException].
 */
internal class BatchUnsubscribeLambda1_1 protected constructor() :
    SuspendLambda(0, null),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * No new instance is produced. The exception thrown here is what invoke passes on to its
     * caller.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        throw NullPointerException()
    }

    /**
     * create throws first, so invoke passes that exception up and reaches neither invokeSuspend
     * nor the Unit return.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        (create(
            p1, p2
       ) as BatchUnsubscribeLambda1_1).invokeSuspend(
            Result.success(
                kotlin.Unit
            )
        )
        return kotlin.Unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed result is rethrown as its own exception before the throw below.
        result.getOrThrow()
        throw NullPointerException()
    }
}
