/*
 * Finishes a streamed message by storing the chunk's content for its msgId with local status 2,
 * then closing the streaming flow.
 */
package com.calnonia.yuliyuli.data.message.repository

import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessageChunk

internal class StreamingChunkLambda(
    private val repository: MessageRepositoryImpl,
    private val chunk: ChatMessageChunk,
    private val streamState: SessionStreamState,
) {
    suspend fun invoke() {
        val localSource = repository.localSource
        val msgId = chunk.msgId
        val content = chunk.content
        val w = repository.getLastSyncedMsgId()
        localSource.updateMsgLocalStatusAndContentByMsgId(msgId, 2, content, w)
        // Runs after the write, so the stored content is in place before the stream for this msgId
        // closes.
        repository.closeStreamingFlow(streamState, chunk.msgId)
    }
}
