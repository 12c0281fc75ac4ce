/*
 * Implements a two-argument suspend block over a CoroutineScope by hand on the standard library's
 * internal SuspendLambda base, which the file-level suppression makes reachable. The block
 * captures one RequestResult. invoke copies the block through create and runs the copy with
 * invokeSuspend.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obratec.pubsubsdk

import com.obratec.pubsubsdk.http.RequestResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Nested coroutine block of [batchSubscribe] that holds a [RequestResult];
 * running it always ends in a [NullPointerException].
 */
internal class BatchSubscribeResultLambda(
    val requestResult: RequestResult<*>,
    completion: Continuation<Any?>?
) :
    SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * The scope passed as value is ignored. The same requestResult object goes into the new
     * instance, so the captured value survives the copy, and the copy is bound to the given
     * completion through an unchecked cast.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return BatchSubscribeResultLambda(
            requestResult,
            completion as Continuation<Any?>
        )
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        (create(
            p1, p2
        ) as BatchSubscribeResultLambda).invokeSuspend(
            Result.success(
                Unit
            )
        )
        throw NullPointerException()
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // getOrThrow rethrows the exception of a failed result, so a failure passed in surfaces as
        // itself rather than as the throw below.
        result.getOrThrow()
        throw NullPointerException()
    }
}
