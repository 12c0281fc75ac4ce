package com.calnonia.yuliyuli.pubsub

internal suspend fun StreamingMessageProxy.streamingFlowJobBlock(
    flow: StreamingSession,
    content: String
) {
    // Hands the session's own channel and the content to source.
    source(flow.channel, content)
}
