/*
 * Consumes the content update events of one session and fans each event out three ways. It queues
 * a DbWriteEvent on the session's write channel and publishes a StreamingContentUpdate to the
 * repository's streaming flow. When the event is marked finished, it also launches the completion
 * action for that session. Every call returns Unit directly without suspending, because offer,
 * tryEmit and launchSafe are called without waiting.
 */
package com.calnonia.yuliyuli.data.message.repository;

import com.calnonia.yuliyuli.pubsub.ContentUpdateEvent;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.channels.SendChannel;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * 流式分片内容收集器
 */
public final class StreamingChunkCollector implements FlowCollector {
    public final MessageRepositoryImpl repository;
    public final String sessionId;

    public StreamingChunkCollector(MessageRepositoryImpl repository, String sessionId) {
        this.repository = repository;
        this.sessionId = sessionId;
    }

    @Override
    public Object emit(Object obj, Continuation continuation) {
        ContentUpdateEvent event = (ContentUpdateEvent) obj;
        MessageRepositoryImpl repo = this.repository;

        // 向会话的 channel 投递 DbWriteEvent
        SessionStreamState session = (SessionStreamState) repo.getSessions().get(this.sessionId);
        // A missing session or missing channel skips only the database write; the streaming update
        // below is still published.
        if (session != null) {
            SendChannel ch = session.getChannel();
            if (ch != null) {
                // offer returns false instead of suspending when the channel cannot take the
                // element, and that result is ignored here.
                ch.offer(DbWriteEvent.of(event));
            }
        }

        // 发布流式内容更新
        repo.getStreamingContent().tryEmit(
                new StreamingContentUpdate(this.sessionId, event.getMsgId(), event.getContent(), event.getFinished(), event.getEndConfirmRequired())
        );

        // 分片完成时触发收尾处理
        if (event.getFinished()) {
            repo.getLogger().info("onStreamingComplete sessionId=" + this.sessionId + ", msgId=" + event.getMsgId() + ", contentLen=" + event.getContent().length(), true);
            // The session is looked up again instead of reusing the earlier lookup, so completion
            // uses the map's current entry. If that entry is gone, an error is logged and no
            // completion action is launched.
            SessionStreamState currentSession = (SessionStreamState) repo.getSessions().get(this.sessionId);
            if (currentSession == null) {
                repo.getLogger().error("onStreamingComplete: session " + this.sessionId + " not found", false);
            } else {
                repo.launchSafe(cont -> new StreamingCompleteAction(repo, event, currentSession).invoke(cont));
            }
        }

        return kotlin.Unit.INSTANCE;
    }
}
