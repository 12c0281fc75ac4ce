/*
 * Suspends while the log repository checks for logs and uploads them automatically.
 */
package com.calnonia.yuliyuli.ui.main

/**
 * 触发日志的检查与自动上传。
 */
internal class OnCreateLogUploadAction(private val activity: MainActivity) {
    suspend operator fun invoke() {
        activity.logRepository.checkAndAutoUploadLogs()
    }
}
