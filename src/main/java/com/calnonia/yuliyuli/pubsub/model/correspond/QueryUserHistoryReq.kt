/*
 * Serializable request carrying a single sessionId, with its name string in MESSAGE_NAME.
 */
package com.calnonia.yuliyuli.pubsub.model.correspond

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class QueryUserHistoryReq(
    val sessionId: String
) {
    companion object {
        const val MESSAGE_NAME = "QueryUserHistoryReq"
    }
}
