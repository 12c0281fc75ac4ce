/*
 * Serializable reply holding a status code and a message text.
 */
package com.calnonia.yuliyuli.pubsub.model.correspond

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ChatTypingHeartbeatRsp(
    val code: Int = -1,
    val message: String = "",
) {
    companion object {
        const val MESSAGE_NAME = "ChatTypingHeartbeatRsp"
    }
}
