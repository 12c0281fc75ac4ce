package app.serialization2

import kotlinx.serialization.Serializable

/**
 * 在线状态上报请求体：事件、时区与前后台状态。
 */
@Serializable
data class PresenceReportRequest(
    val event: String,
    val timezone: String,
    val appState: String?,
)
