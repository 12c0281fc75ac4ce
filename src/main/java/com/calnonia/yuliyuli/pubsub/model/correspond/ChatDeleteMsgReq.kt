/*
 * Serializable request that carries a session id and a message id, tagged with its message name
 * constant.
 */
package com.calnonia.yuliyuli.pubsub.model.correspond

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ChatDeleteMsgReq(
    val sessionId: String,
    val msgId: Long,
) {
    companion object {
        const val MESSAGE_NAME = "ChatDeleteMsgReq"
    }
}
