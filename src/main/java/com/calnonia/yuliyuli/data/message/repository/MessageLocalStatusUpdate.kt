package com.calnonia.yuliyuli.data.message.repository

/**
 * A message's local status changed (statusFlow): sessionId, the message's msgId and the new status.
 */
data class MessageLocalStatusUpdate(
    val sessionId: String,
    val msgId: Long,
    val localStatus: Int,
) {
    constructor(sessionId: String, msgId: Long, localStatus: chat.LocalStatus) : this(sessionId, msgId, localStatus.value)
}
