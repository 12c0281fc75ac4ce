package com.obratec.pubsubsdk

import callback2.ConnectivityCallback
import com.obratec.pubsubsdk.http.RequestResult
import kotlinx.coroutines.CoroutineScope
import com.obratec.pubsubsdk.http.ErrorResult

/** Passes the error of a failed login request to the callback; non-error results report code 0 and an empty message. */
internal class LoginErrorCallbackLambda(
    private val callback: ConnectivityCallback,
    private val result: RequestResult<*>
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is unused; onError runs on the dispatcher of the coroutine invoking this
     * lambda, so the caller decides which thread the callback sees.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val requestResult = result
        val i = if (requestResult is ErrorResult) requestResult.code else 0
        val str = if (requestResult is ErrorResult) requestResult.message else ""
        callback.onError(i, str)
    }
}
