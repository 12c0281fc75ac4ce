package com.calnonia.yuliyuli.pubsub

import com.calnonia.yuliyuli.core.util.log.LogTagChat
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 把 pubsub 消息缝入流式会话channel
 */
class StreamingMessageProxy(
    internal val source: suspend (String, ContentUpdateEvent) -> Unit
) {
    /**
     * SupervisorJob keeps one failed collector from cancelling the others in this scope.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * Runs one task at a time, so pushed chunks reach insertChunk one after another, never
     * concurrently.
     */
    private val serialScope = CoroutineScope(
        Dispatchers.Default.limitedParallelism(1) + SupervisorJob()
    )

    // 流式会话 channel注册列表
    private val flows = ConcurrentHashMap<Long, StreamingSession>()

    // 流式会话对应的监听 job
    private val jobs = ConcurrentHashMap<Long, Job>()

    fun handleStreamingChunk(
        chunkMsgId: Long,
        content: String,
        isLast: Boolean,
        chunkIndex: Int,
        status: Int,
        endConfirmRequired: Boolean,
        isReplay: Boolean
    ) {
        // 串行执行，防止插入顺序错乱
        serialScope.launch {
            // Chunks for a msgId with no registered session are dropped.
            flows[chunkMsgId]?.insertChunk(
                index = chunkIndex,
                content = content,
                isLast = isLast,
                status = status,
                endConfirmRequired = endConfirmRequired,
                isReplay = isReplay,
            )
        }
    }

    // 监听当前进来的流式消息，已监听则跳过
    fun startStreamingFlow(chunkMsgId: Long, sessionId: String) {
        LogTagChat.debug("StreamingProxy.startFlow sessionId=$sessionId, msgId=$chunkMsgId", false)

        if (flows[chunkMsgId] != null) return

        val s = StreamingSession(chunkMsgId)
        // Every update of the session goes to source in chunk order.
        jobs[chunkMsgId] = scope.launch {
            for (event in s.channel) {
                source(sessionId, event)
            }
        }

        flows.putIfAbsent(chunkMsgId, s)
    }

    /** A stream given up (its session left): stops like closeFlow. */
    fun cancelStream(chunkMsgId: Long) = closeFlow(chunkMsgId)

    fun closeFlow(chunkMsgId: Long) {
        LogTagChat.debug("StreamingProxy.closeFlow msgId=$chunkMsgId", false)
        // Removing the id from both maps lets a later startStreamingFlow register it again. Queued behind the chunks
        // already handed in, and the channel closed rather than its job cancelled, so their updates still reach source.
        serialScope.launch {
            jobs.remove(chunkMsgId)
            flows.remove(chunkMsgId)?.channel?.close()
        }
    }
}
