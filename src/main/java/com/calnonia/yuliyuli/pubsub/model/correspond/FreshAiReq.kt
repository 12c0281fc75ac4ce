/*
 * Serializable request naming a session, a message id and a request message id, with FreshAiReq as
 * its message name.
 */
package com.calnonia.yuliyuli.pubsub.model.correspond

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class FreshAiReq(

    val reqMsgId: Long,
    val msgId: Long,
    val sessionId: String,

) {
    companion object {
        const val MESSAGE_NAME = "FreshAiReq"
    }
}
