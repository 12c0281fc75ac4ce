/*
 * Reports a failed resume caused by an empty topic through onSubscribed, with code 104000 and
 * success false.
 */
package com.obratec.pubsubsdk

import callback2.StreamCallback

/** 回复失败任务 */
internal class ResumeMissingTopicJob(
    private val callback: StreamCallback
) {
    fun run() {
        callback.onSubscribed(
            "topic不能为空",
            104000,
            false
        )
    }
}
