/*
 * Reports a failed resume because no connection is established, through onSubscribed with code
 * 100003 and success false.
 */
package com.obratec.pubsubsdk

import callback2.StreamCallback

/** 回复失败任务 */
internal class ResumeNotConnectedJob(
    private val callback: StreamCallback
) {
    fun run() {
        callback.onSubscribed(
            "连接未建立",
            100003,
            false
        )
    }
}
