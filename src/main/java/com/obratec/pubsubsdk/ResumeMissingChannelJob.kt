package com.obratec.pubsubsdk

import result.SqliteWrapper

/** 回复失败任务 */
internal class ResumeMissingChannelJob(
    private val callback: SqliteWrapper
) {
    fun run() {
        // Code 104001 marks a null or empty channel; the topic check uses 104000.
        callback.fail(
            "channel不能为空",
            104001,
            false
        )
    }
}
