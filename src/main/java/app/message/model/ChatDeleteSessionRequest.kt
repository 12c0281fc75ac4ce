package app.message.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 删除会话请求
 */
@Serializable
@SerialName("com.calnonia.yuliyuli.data.message.model.ChatDeleteSessionRequest")
data class ChatDeleteSessionRequest(
    val sessionId: String   // 会话 ID
)
