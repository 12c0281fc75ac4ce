/*
 * Serializable response holding only a result code and text message; unlike QueryMessageRsp, it
 * has no sanitized log form.
 */
package com.calnonia.yuliyuli.pubsub.model.correspond

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class QueryUserHistoryRsp(
    val code: Int,
    val message: String
) {
    companion object {
        const val MESSAGE_NAME = "QueryUserHistoryRsp"
    }
}
