/*
 * Reports a missing topic to the callback as failure 104000.
 */
package com.obratec.pubsubsdk

import callback2.MessageCallback

fun sendRequestTopicEmpty(callback: MessageCallback) {
    callback.onFail(104000, "topic不能为空")
}
