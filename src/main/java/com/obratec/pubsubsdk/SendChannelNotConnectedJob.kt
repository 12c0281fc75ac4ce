/*
 * Reports a local channel error with code 100003 because no connection is established.
 */
package com.obratec.pubsubsdk

import callback2.ChannelCallback

/** 回复通道失败 */
internal class SendChannelNotConnectedJob(
    private val callback: ChannelCallback
) {
    fun run() {
        callback.onLocalError(
            100003,
            "连接未建立"
        )
    }
}
