/*
 * Indices must rise: an index at or below lastIndex, or any chunk after the session finished,
 * returns before content or state change. For example, indices 0, 1, 1, 3 append three chunks,
 * since a gap is accepted.
 */
package com.calnonia.yuliyuli.pubsub

import chat.LocalStatus
import chat.MessageStatus

/**
 * Adds one chunk of a streamed reply to the text so far and sends the update (ContentUpdateEvent)
 * down the session's channel. A chunk whose index was already applied (a resent or replayed one)
 * changes nothing; the last chunk finishes the session.
 */
suspend fun StreamingSession.insertChunk(
    index: Int,
    content: String,
    isLast: Boolean,
    status: Int,
    endConfirmRequired: Boolean = false,
    isReplay: Boolean = false
) {
    if (index <= lastIndex || finished) {
        return
    }
    lastIndex = index
    this.content += content
    if (isLast) finished = true
    val localStatus = when {
        finished -> LocalStatus.COMPLETED
        // Whitespace-only text is blank, so it still reports THINKING.
        this.content.isBlank() -> LocalStatus.THINKING
        else -> LocalStatus.ANSWERING
    }
    channel.send(ContentUpdateEvent(id, this.content, MessageStatus(status), localStatus, finished, endConfirmRequired))
}
