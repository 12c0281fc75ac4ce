package app.message.model

import kotlinx.serialization.Serializable

/**
 * 群聊建群请求体。
 */
@Serializable
data class GroupChatCreateRequest(
    val sessionName: String,
    val topic: String? = null,
    val memberCharacterIds: List<Long>,
    val entrySource: String? = null
)
