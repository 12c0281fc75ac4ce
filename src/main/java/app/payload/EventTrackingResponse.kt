package app.payload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 事件追踪响应
 */
@Serializable
@SerialName("com.calnonia.yuliyuli.data.analytics.model.EventTrackingResponse")
data class EventTrackingResponse(
    val code: Int = 200,
    val msg: String = "success"
)
