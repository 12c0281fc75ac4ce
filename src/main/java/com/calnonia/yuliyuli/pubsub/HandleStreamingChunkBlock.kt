/*
 * Applies one streamed chunk to the session stored for msgId and sends the updated state on that
 * session's channel. An insert chunk replaces the stored content, while any other chunk is joined
 * to it with CommentSpan.concat; once set, the finished flag stays set.
 */
package com.calnonia.yuliyuli.pubsub

import com.calnonia.yuliyuli.core.util.log.LogTagChat
import com.calnonia.yuliyuli.ui.city.planet.CommentSpan

internal suspend fun StreamingMessageProxy.handleStreamingChunkBlock(
    msgId: Long,
    content: String,
    isInsert: Boolean,
    mType: Int,
    mStatus: Int,
    isRemote: Boolean,
    isFinish: Boolean
) {
    val flow = flows[msgId]
    // A chunk for an unknown msgId is logged and dropped.
    if (flow == null) {
        LogTagChat.error("StreamingProxy.handleChunk: no flow for msgId=$msgId", false)
        return
    }
    val newContent = if (isInsert) content else CommentSpan.concat(flow.content, content)
    flow.content = newContent
    if (isFinish) flow.finished = true

    // a status-3 chunk whose content is blank is sent with status 0
    val status = if (mStatus == 3 && newContent.isBlank()) 0 else mStatus

    val event = ContentUpdateEvent(
        channelMessageId = flow.id,
        content = flow.content,
        mType = mType,
        mStatus = status,
        showInCommentSpan = isRemote,
        finished = flow.finished
    )
    flow.channel.send(event)
}
