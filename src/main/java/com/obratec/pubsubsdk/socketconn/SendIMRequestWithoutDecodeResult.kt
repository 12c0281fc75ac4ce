/*
 * Resumes the continuation with the raw ImRequest wrapped in RequestSuccess, so no decoder lookup
 * or decompression happens here.
 */
package com.obratec.pubsubsdk.socketconn

import protocol.ImRequest
import com.obratec.pubsubsdk.http.ErrorResult
import com.obratec.pubsubsdk.http.RequestSuccess
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

suspend fun sendIMRequestWithoutDecodeResult(
    packet: ImRequest?,
    continuation: Continuation<Any>
) {
    // 直接获取原始 ImRequest，跳过解码
    val response = if (packet != null) {
        RequestSuccess(packet)
    } else {
        // Only a null packet leads to this error result.
        ErrorResult(-1, "Failed to decode message")
    }
    continuation.resume(response)
}
