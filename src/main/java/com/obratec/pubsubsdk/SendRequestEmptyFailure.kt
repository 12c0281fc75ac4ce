/*
 * Fails the callback with code 0 and an empty message, which the request path uses when a success
 * carries no response.
 */
package com.obratec.pubsubsdk

import callback2.MessageCallback

// 发送请求 错误信息回调
fun sendRequestEmptyFailure(callback: MessageCallback) {
    callback.onFail(0, "")
}
