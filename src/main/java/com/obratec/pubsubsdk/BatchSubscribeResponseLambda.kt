/*
 * Implements a two-argument suspend block over a CoroutineScope by hand on the standard library's
 * internal SuspendLambda base, which the file-level suppression makes reachable. The block
 * captures one response. invoke copies the block through create and runs the copy with
 * invokeSuspend, so that copy reads the same response.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obratec.pubsubsdk

import XMC.PubSub.Interface.BatchSubscribeRsp
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Nested coroutine block of [batchSubscribe] that reads the code of a [BatchSubscribeRsp];
 * running it always ends in a [NullPointerException].
 */
internal class BatchSubscribeResponseLambda(
    val response: BatchSubscribeRsp,
    completion: Continuation<Any?>?
) :
    SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * The scope passed as value is ignored. The same response object goes into the new instance,
     * bound to the given completion through an unchecked cast.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return BatchSubscribeResponseLambda(
            response,
            completion as Continuation<Any?>
        )
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        (create(
            p1, p2
        ) as BatchSubscribeResponseLambda).invokeSuspend(
            Result.success(
                Unit
            )
        )
        throw NullPointerException()
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed result is rethrown here before the response is touched, so on failure the code
        // is never read.
        result.getOrThrow()
        response.code
        throw NullPointerException()
    }
}
