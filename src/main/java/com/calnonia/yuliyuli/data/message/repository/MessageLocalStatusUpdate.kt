/*
 * The status is held as a plain Int. The companion invoke stores localStatus.value, so an update
 * built from a chat.LocalStatus equals one built from the same Int.
 */
package com.calnonia.yuliyuli.data.message.repository

/**
 * A message's local status changed (statusFlow): sessionId, the message's msgId and the new status.
 */
data class MessageLocalStatusUpdate(
    val sessionId: String,
    val msgId: Long,
    val localStatus: Int,
) {
    companion object {
        /** The same update from a chat.LocalStatus (a second constructor would clash on the JVM with the Int one). */
        operator fun invoke(sessionId: String, msgId: Long, localStatus: chat.LocalStatus) =
            MessageLocalStatusUpdate(sessionId, msgId, localStatus.value)
    }
}
