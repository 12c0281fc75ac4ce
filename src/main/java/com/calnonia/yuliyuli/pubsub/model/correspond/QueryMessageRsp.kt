/*
 * Serializable query response with a result code, text message and optional chat message, which it
 * can log in sanitized form.
 */
package com.calnonia.yuliyuli.pubsub.model.correspond

import androidx.annotation.Keep
import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage
import connection.SanitizedLoggable
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class QueryMessageRsp(
    val code: Int,
    val message: String,
    val chatMessage: ChatMessage? = null
) : SanitizedLoggable {
    override fun toSanitizedLog(): String {
        // Logs a copy, so this instance keeps its chat message unchanged; a null chatMessage stays
        // null.
        return copy(chatMessage = chatMessage?.shrinkContentForPrint()).toString()
    }

    companion object {
        const val MESSAGE_NAME = "QueryMessageRsp"
    }
}
