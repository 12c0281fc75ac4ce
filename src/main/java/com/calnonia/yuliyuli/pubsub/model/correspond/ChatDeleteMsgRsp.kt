/*
 * Serializable reply with a status code, message text and an optional ChatMessage, which can log
 * itself in a shortened form.
 */
package com.calnonia.yuliyuli.pubsub.model.correspond

import androidx.annotation.Keep
import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage
import kotlinx.serialization.Serializable
import connection.SanitizedLoggable

@Serializable
@Keep
data class ChatDeleteMsgRsp(
    val code: Int,
    val message: String,
    val data: ChatMessage? = null,
) : SanitizedLoggable {
    companion object {
        const val MESSAGE_NAME = "ChatDeleteMsgRsp"
    }

    /**
     * Null data stays null. Otherwise the copy holds the shrunk message.
     */
    override fun toSanitizedLog(): String =
        copy(data = data?.shrinkContentForPrint()).toString()
}
