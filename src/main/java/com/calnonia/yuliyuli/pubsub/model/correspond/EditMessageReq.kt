/*
 * Serializable edit request pairing a message id with its new content and session id.
 */
package com.calnonia.yuliyuli.pubsub.model.correspond

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class EditMessageReq(
    val msgId: Long,
    val content: String,
    val sessionId: String
) {
    companion object {
        const val MESSAGE_NAME = "EditMessageReq"
    }
}
