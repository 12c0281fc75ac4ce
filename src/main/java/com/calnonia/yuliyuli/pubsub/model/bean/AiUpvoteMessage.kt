/*
 * Serializable payload that names a message and its session, plus a showAnimation flag, with
 * MESSAGE_NAME as a fixed name string.
 */
package com.calnonia.yuliyuli.pubsub.model.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class AiUpvoteMessage (
    val showAnimation: Boolean,
    val msgId: Long,
    val sessionId: String,
) {
    companion object {
        const val MESSAGE_NAME = "AiUpvoteMessage"
    }
}
