/*
 * Turns a failed RequestResult into onFail, taking code and message from an ErrorResult; any other
 * result gives code 0 and an empty message.
 */
package com.obratec.pubsubsdk

import com.obratec.pubsubsdk.http.RequestResult
import callback2.MessageCallback
import com.obratec.pubsubsdk.http.ErrorResult

// 发送请求 错误信息回调
fun sendRequestFailure(callback: MessageCallback, result: RequestResult<*>) {
    val code = if (result is ErrorResult) result.code else 0
    val msg = if (result is ErrorResult) result.message else ""
    callback.onFail(code, msg)
}
