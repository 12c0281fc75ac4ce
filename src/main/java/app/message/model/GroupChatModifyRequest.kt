/*
 * A serializable request with a required sessionId. sessionName and topic default to null, so
 * input may omit either.
 */
package app.message.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.calnonia.yuliyuli.data.message.model.GroupChatModifyRequest")
data class GroupChatModifyRequest(
    val sessionId: String,
    val sessionName: String? = null,
    val topic: String? = null,
)
