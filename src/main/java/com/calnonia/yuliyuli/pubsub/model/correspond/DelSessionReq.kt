/*
 * Serializable request naming one session by its id, with a matching MESSAGE_NAME constant.
 */
package com.calnonia.yuliyuli.pubsub.model.correspond

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class DelSessionReq(
    val sessionId: String,
) {
    companion object {
        const val MESSAGE_NAME = "DelSessionReq"
    }
}
