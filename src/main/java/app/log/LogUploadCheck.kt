package app.log

import kotlinx.serialization.Serializable

/**
 * 日志上传任务检查结果：是否存在待上传任务及其 id。
 */
@Serializable
data class LogUploadCheck(val exists: Boolean, val taskId: Long)
