/*
 * Serializable request carrying only a session id; MESSAGE_NAME repeats the class name as a string
 * constant.
 */
package com.calnonia.yuliyuli.pubsub.model.correspond

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ChatTypingHeartbeatReq(
    val sessionId: String,
) {
    companion object {
        const val MESSAGE_NAME = "ChatTypingHeartbeatReq"
    }
}
