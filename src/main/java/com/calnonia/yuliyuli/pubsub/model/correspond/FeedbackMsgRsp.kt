/*
 * Serializable feedback response with a status code, message text and an optional ChatMessage that
 * is shrunk before logging.
 */
package com.calnonia.yuliyuli.pubsub.model.correspond

import androidx.annotation.Keep
import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage
import connection.SanitizedLoggable
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class FeedbackMsgRsp(
    val code: Int,
    val message: String,
    val chatMessage: ChatMessage? = null,
)  : SanitizedLoggable{
    companion object {
        const val MESSAGE_NAME = "FeedbackMsgRsp"
    }

    /**
     * The copy leaves this response untouched; only the logged string carries the shrunk
     * chatMessage, and a null chatMessage logs as null.
     */
    override fun toSanitizedLog(): String =
        copy(chatMessage = chatMessage?.shrinkContentForPrint()).toString()
}
