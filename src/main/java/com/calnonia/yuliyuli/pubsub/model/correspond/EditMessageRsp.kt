/*
 * Serializable edit response with a status code, message text and optional ChatMessage; its log
 * form passes data through shrinkContentForPrint.
 */
package com.calnonia.yuliyuli.pubsub.model.correspond

import androidx.annotation.Keep
import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage
import connection.SanitizedLoggable
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class EditMessageRsp(
    val code: Int,
    val message: String,
    val data: ChatMessage? = null,
) : SanitizedLoggable{
    companion object {
        const val MESSAGE_NAME = "EditMessageRsp"
    }

    /**
     * Logs a copy, so this response keeps its full data; null data stays null in the log.
     */
    override fun toSanitizedLog(): String =
        copy(data = data?.shrinkContentForPrint()).toString()
}
