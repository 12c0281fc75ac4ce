/*
 * Serializable reply with a code and a message; neither has a default, so decoding fails if either
 * is missing.
 */
package com.calnonia.yuliyuli.pubsub.model.correspond

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class DelSessionRsp(
    val code: Int,
    val message: String,
) {
    companion object {
        const val MESSAGE_NAME = "DelSessionRsp"
    }
}
