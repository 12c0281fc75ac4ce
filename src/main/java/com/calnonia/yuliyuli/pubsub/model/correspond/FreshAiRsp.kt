/*
 * Serializable response holding a result code, a message and an optional chat message; its log
 * form prints a copy whose chat message has been shrunk.
 */
package com.calnonia.yuliyuli.pubsub.model.correspond

import androidx.annotation.Keep
import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage
import connection.SanitizedLoggable
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class FreshAiRsp(
    val code: Int,
    val message: String,
    val data: ChatMessage? = null
): SanitizedLoggable {
    /**
     * Null data stays null, and copy leaves this response unchanged, so only the printed text
     * holds shrunk content.
     */
    override fun toSanitizedLog(): String = copy(data = data?.shrinkContentForPrint()).toString()
    companion object {
        const val MESSAGE_NAME = "FreshAiRsp"
    }
}
