/*
 * A serializable request holding only a required sessionId, under the data-package serial name.
 */
package app.message.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.calnonia.yuliyuli.data.message.model.GroupChatDisbandRequest")
data class GroupChatDisbandRequest(
    val sessionId: String
)
