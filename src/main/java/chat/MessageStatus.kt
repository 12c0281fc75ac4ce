/*
 * Wraps an Int the same way. NORMAL equals DONE, and STREAMING, GENERATING and SENDING are one
 * value; code 3, which entityToMessage keeps and resolveLocalStatus treats like FAILED, has no
 * name.
 */
package chat

import kotlinx.serialization.Serializable

/** Server status of a chat message (ChatMessage.status; plain Int on the wire). */
@Serializable
@JvmInline
value class MessageStatus(val value: Int) {
    companion object {
        val NORMAL = MessageStatus(0)
        /** Generation finished. */
        val DONE = MessageStatus(0)
        /** The AI reply is still being generated / streamed. */
        val STREAMING = MessageStatus(1)
        val GENERATING = MessageStatus(1)
        val SENDING = MessageStatus(1)
        val FAILED = MessageStatus(2)
        /** "push status=10": the message was deleted. */
        val DELETED = MessageStatus(10)
    }
}
