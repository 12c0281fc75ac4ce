/*
 * Reports a missing channel to the callback as failure 104001.
 */
package com.obratec.pubsubsdk

import callback2.MessageCallback

fun sendRequestChannelEmpty(callback: MessageCallback) {
    callback.onFail(104001, "channel不能为空")
}
