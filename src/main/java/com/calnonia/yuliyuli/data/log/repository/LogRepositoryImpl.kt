/*
 * Makes one automatic log-upload attempt. It asks the remote source whether an upload task exists,
 * zips the local logs through the exporter into a timestamped file in the cache directory, and
 * uploads that file's bytes with the task id. It then deletes the archive. Every early exit and
 * every thrown exception ends as false rather than propagating to the caller.
 */
package com.calnonia.yuliyuli.data.log.repository

import android.content.Context
import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.core.util.log.LogExporter
import com.calnonia.yuliyuli.data.log.source.LogRemoteDataSourceImpl
import java.io.File

class LogRepositoryImpl(
    private val context: Context,
    private val remoteDataSource: LogRemoteDataSourceImpl,
    private val logManager: LogExporter
) {
    /**
     * 自动检查并上传日志
     * @return 是否上传成功
     */
    suspend fun checkAndAutoUploadLogs(): Boolean {
        return try {
            // 1. 检查上传任务
            val checkResponse = remoteDataSource.checkTask()
            val checkData = checkResponse.data
            // A failed check or a missing payload stops the run before any archive is created.
            if (!checkResponse.isSuccess() || checkData == null) {
                return false
            }
            if (!checkData.exists) {
                return false
            }
            // 2. 准备日志文件
            val tempZip = File(
                context.cacheDir,
                "xinyu_logs_auto_${System.currentTimeMillis()}.zip"
            )

            // If zipping reports failure, the method returns here and no upload is attempted.
            if (!logManager.zipLogFiles(tempZip)) {
                return false
            }

            // 3. 上传日志
            val taskId = checkData.taskId
            // The whole archive is read into memory at once; if it is absent, a locally built
            // response with code -1 replaces the server call.
            val uploadResponse = if (tempZip.exists() && tempZip.isFile) {
                val bytes = tempZip.readBytes()
                remoteDataSource.uploadLog(
                    fileBytes = bytes,
                    fileName = tempZip.name,
                    taskId = taskId
                )
            } else {
                ApiResponse(-1, "文件不存在或无效", null)
            }
            // 4. 清理临时文件
            tempZip.delete()

            // The result reflects only the upload response; the delete's return value is ignored.
            uploadResponse.isSuccess()
        } catch (e: Exception) {
            // Exceptions from zipping, file reading or the remote calls are printed and turned
            // into false.
            e.printStackTrace()
            false
        }
    }
}
