/*
 * Serializable request asking for inspirations for one session, named only by its required
 * sessionId.
 */
package com.calnonia.yuliyuli.pubsub.model.correspond

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * 灵感请求
 */
@Serializable
@Keep
data class InspirationReq(
    val sessionId: String
) {
    companion object {
        const val MESSAGE_NAME = "InspirationReq"
    }
}
