/*
 * Reports a failed resume caused by an empty channel through onSubscribed, with code 104001 and
 * success false.
 */
package com.obratec.pubsubsdk

import callback2.StreamCallback

/** 回复失败任务 */
internal class ResumeMissingChannelJob(
    private val callback: StreamCallback
) {
    fun run() {
        callback.onSubscribed(
            "channel不能为空",
            104001,
            false
        )
    }
}
