package app.message.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 群聊建群响应。
 */
@Serializable
@SerialName("com.calnonia.yuliyuli.data.message.model.GroupChatCreateResult")
data class GroupChatCreateResult(
    val sessionId: String,
    val sessionName: String? = null,
    val createTime: Long? = null
)
