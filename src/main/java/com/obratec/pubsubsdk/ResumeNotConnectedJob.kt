package com.obratec.pubsubsdk

import result.SqliteWrapper

/** 回复失败任务 */
internal class ResumeNotConnectedJob(
    private val callback: SqliteWrapper
) {
    fun run() {
        // Fails with code 100003, the same code SendChannelNotConnectedJob reports.
        callback.fail(
            "连接未建立",
            100003,
            false
        )
    }
}
