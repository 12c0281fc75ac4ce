/*
 * Wraps an Int code that serializes as the bare Int. Names share codes: THINKING equals PENDING,
 * NORMAL, SENT and COMPLETED all equal LocalStatus(1), and ANSWERING equals STREAMING.
 */
package chat

import kotlinx.serialization.Serializable

/** Local display status of a chat message (ChatMessage.localStatus), as resolveLocalStatus computes it. */
@Serializable
@JvmInline
value class LocalStatus(val value: Int) {
    companion object {
        /** Waiting for the first chunk of the reply. */
        val THINKING = LocalStatus(0)
        val PENDING = LocalStatus(0)
        val NORMAL = LocalStatus(1)
        val SENT = LocalStatus(1)
        val COMPLETED = LocalStatus(1)
        val FAILED = LocalStatus(2)
        /** Reply text is streaming in. */
        val ANSWERING = LocalStatus(3)
        val STREAMING = LocalStatus(3)
    }
}
