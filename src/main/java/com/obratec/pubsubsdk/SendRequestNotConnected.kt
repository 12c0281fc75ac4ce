/*
 * Reports that no connection is established as failure 100003.
 */
package com.obratec.pubsubsdk

import callback2.MessageCallback

//发送请求 不是连接状态  100003
fun sendRequestNotConnected(callback: MessageCallback) {
    callback.onFail(100003, "连接未建立")
}
