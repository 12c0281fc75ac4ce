/*
 * Resumes the continuation with RequestSuccess wrapping whatever message decodeInBackground
 * produced, whatever its type.
 */
package com.obratec.pubsubsdk.socketconn

import protocol.ImRequest
import com.obratec.pubsubsdk.http.ErrorResult
import com.obratec.pubsubsdk.http.RequestSuccess
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

suspend fun sendIMRequestResult(
    packet: ImRequest?,
    continuation: Continuation<Any>
) {
    val result = packet?.let { ConnectionCoroutines.decodeInBackground(it) }

    // Null covers both a missing packet and a messageName with no registered decoder.
    val response = if (result != null) {
        RequestSuccess(result)
    } else {
        ErrorResult(-1, "Failed to decode message")
    }
    continuation.resume(response)
}
