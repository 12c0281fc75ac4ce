/*
 * Decodes a join reply and resumes the waiting coroutine. It gives RequestSuccess(true) when the
 * UserLoginRsp code equals SUCCESS, and an ErrorResult carrying the server's code and message
 * otherwise.
 */
package com.obratec.pubsubsdk.socketconn

import XMC.Base.Interface.UserLoginRsp
import XMC.Base.Model.UserJoinErrorCode
import protocol.ImRequest
import com.obratec.pubsubsdk.http.ErrorResult
import com.obratec.pubsubsdk.http.RequestSuccess
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

suspend fun joinProcessResult(packet: ImRequest?, continuation: Continuation<Any>) {

    val result = packet?.let { ConnectionCoroutines.decodeInBackground(it) }

    val response = when (result) {
        is UserLoginRsp -> {
            if (result.code == UserJoinErrorCode.SUCCESS.value) {
                RequestSuccess(true)
            } else {
                ErrorResult(result.code!!, result.msg)
            }
        }

        else -> ErrorResult(-1, "Failed to decode message")
    }
    continuation.resume(response)
}
