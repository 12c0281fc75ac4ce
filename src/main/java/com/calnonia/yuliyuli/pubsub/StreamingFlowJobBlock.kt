package com.calnonia.yuliyuli.pubsub

internal suspend fun StreamingMessageProxy.streamingFlowJobBlock(
    flow: StreamingSession,
    content: String
) {
    // Hands each update on the session's channel to source, with content as its session id.
    for (event in flow.channel) source(content, event)
}
