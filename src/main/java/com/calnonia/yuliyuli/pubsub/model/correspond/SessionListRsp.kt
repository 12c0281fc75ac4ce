/*
 * Serializable page of sessions with an optional hasMore flag and server time; its log form copies
 * the list with each long preview shortened.
 */
package com.calnonia.yuliyuli.pubsub.model.correspond

import androidx.annotation.Keep
import connection.SanitizedLoggable
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SessionListRsp(
    val code: Int,
    val message: String,
    val sessions: List<UnifiedSessionItemVO>? = emptyList(),
    val hasMore: Boolean? = null,
    val serverTime: Long? = null
) : SanitizedLoggable {

    override fun toSanitizedLog(): String {
        // Shorten long message previews so they don't flood the log
        val safeSessions = sessions?.map { session ->
            val preview = session.lastMsgPreview
            // A 50-character preview becomes its first 15 characters, "...", and its last 15, 33
            // in all; previews of 40 or fewer stay whole.
            val safePreview = if (preview.length > 40) {
                preview.take(15) + "..." + preview.takeLast(15)
            } else {
                preview
            }
            session.copy(lastMsgPreview = safePreview)
        }
        // A null sessions list stays null in the logged copy.
        return copy(sessions = safeSessions).toString()
    }

    companion object {
        const val MESSAGE_NAME = "SessionListRsp"
    }
}
