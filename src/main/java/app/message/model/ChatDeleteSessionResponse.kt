package app.message.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 删除会话响应
 * 返回: sessionId, chatType, operation, resultStatus
 */
@Serializable
@SerialName("com.calnonia.yuliyuli.data.message.model.ChatDeleteSessionResponse")
data class ChatDeleteSessionResponse(
    val sessionId: String? = null,
    val chatType: Int? = null,
    val operation: String? = null,
    val resultStatus: String? = null,
)
