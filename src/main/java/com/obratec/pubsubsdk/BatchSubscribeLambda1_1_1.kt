/*
 * Implements a two-argument suspend block over a CoroutineScope by hand on the standard library's
 * SuspendLambda base, which the file-level suppression makes reachable even though it is internal.
 * invoke builds a fresh copy through create and then drives it with invokeSuspend, and no captured
 * state is carried between them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obratec.pubsubsdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Nested coroutine block of [batchSubscribe]; running it always ends in a [NullPointerException].
 *
 * @see batchSubscribe
 */
internal class BatchSubscribeLambda1_1_1(completion: Continuation<Any?>?) :
    SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * The scope passed as value is ignored, and the new copy is bound only to the given completion
     * through an unchecked cast.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return BatchSubscribeLambda1_1_1(
            completion as Continuation<Any?>
        )
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        (create(
            p1, p2
        ) as BatchSubscribeLambda1_1_1).invokeSuspend(
            Result.success(
                Unit
            )
        )
        throw NullPointerException()
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // getOrThrow rethrows the exception held by a failed result, so a failure passed in
        // surfaces as itself and not as the throw below.
        result.getOrThrow()
        throw NullPointerException()
    }
}
