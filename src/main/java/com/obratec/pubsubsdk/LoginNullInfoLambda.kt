package com.obratec.pubsubsdk

import callback2.ConnectivityCallback
import kotlinx.coroutines.CoroutineScope

/** Reports to the callback that no login info was available. */
internal class LoginNullInfoLambda(
    private val callback: ConnectivityCallback
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Code 100002 and this message are fixed for every missing-info report.
        callback.onError(100002, "LoginInfo is null")
    }
}
