package com.obratec.pubsubsdk

import result.SqliteWrapper

/** 回复失败任务 */
internal class ResumeMissingTopicJob(
    private val callback: SqliteWrapper
) {
    fun run() {
        // Code 104000 marks a null or empty topic; the channel check uses 104001.
        callback.fail(
            "topic不能为空",
            104000,
            false
        )
    }
}
