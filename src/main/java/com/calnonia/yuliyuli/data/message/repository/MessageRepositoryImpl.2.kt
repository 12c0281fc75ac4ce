package com.calnonia.yuliyuli.data.message.repository

import com.calnonia.yuliyuli.core.locale.LocaleManager
import com.calnonia.yuliyuli.core.repository.BaseRepository
import com.calnonia.yuliyuli.core.repository.XinYuResult
import com.calnonia.yuliyuli.core.util.log.LogTagChat
import com.calnonia.yuliyuli.core.util.time.NtpTimeManager
import com.calnonia.yuliyuli.data.message.source.GroupChatRemoteDataSource
import com.calnonia.yuliyuli.data.message.source.local.MessageLocalDataSource
import com.calnonia.yuliyuli.data.message.source.remote.MessageRemoteDataSource
import com.calnonia.yuliyuli.data.user.source.UserLocalDataSource
import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import messagedisplay.messageDisplayState
import app.chat.ChunkSettings
import messagestatus.MessageLocalState

/**
 * 消息仓库实现：统一编排消息链路。
 *
 * 覆盖会话加载、分页补齐、流式回复等聊天域能力。
 */
internal class MessageRepositoryImpl(
    private val localSource: MessageLocalDataSource,
    private val remoteSource: MessageRemoteDataSource,
    private val dataSource: GroupChatRemoteDataSource,
    private val userSource: UserLocalDataSource,
    private val ntpTimeManager: NtpTimeManager,
    private val localeManager: LocaleManager
) : BaseRepository() {
    private val logger = LogTagChat

    private fun getLastSyncedMsgId(): Long = userSource.getLastSyncedMsgId()

    // ======================== 重试机制字段 ========================
    private var retryCount = 0                    // 重试计数器

    // ======================== 会话状态 ========================
    private val sessionStates = ConcurrentHashMap<String, SessionStreamState>()
    // ======================== 加载状态 ========================
    private val loadingState = MutableStateFlow<Map<String, IdleBusyMsg>>(emptyMap())
    /**
     * With replay = 0, a value emitted while no one is collecting is lost.
     */
    private val loadingStateFlow = MutableSharedFlow<ChatMessage>(
        replay = 0,
        extraBufferCapacity = 64
    )

    // ======================== 消息流 ========================
    private val messageEventsFlow = MutableSharedFlow<ChatEvent>(extraBufferCapacity = 256)
    private val errorFlow = MutableSharedFlow<Throwable>(extraBufferCapacity = 64)
    private val chunkEventsFlow = MutableSharedFlow<ChunkEvent>(extraBufferCapacity = 256)
    private val disbandFlow = MutableSharedFlow<String>(extraBufferCapacity = 64) // sessionId
    private val typingFlow = MutableSharedFlow<Pair<String, String>>(extraBufferCapacity = 64) // (sessionId, name) 正在输入回调
    private val connectionFlow = MutableSharedFlow<Boolean>(replay = 1, extraBufferCapacity = 4)  // 连接状态：replay=1 确保新订阅者立即收到值
    private val statusFlow = MutableSharedFlow<MessageLocalStatusUpdate>(extraBufferCapacity = 128) // 本地消息状态更新
    private val completionEvents = MutableSharedFlow<AutoSummaryTrigger>(extraBufferCapacity = 64) // 自动总结：已完成返回信号

    // ======================== 当前会话 ========================
    private val activeSessionState = MutableStateFlow<String?>(null)
    val activeSessionFlow: StateFlow<String?> = activeSessionState.asStateFlow()

    // ======================== 连接状态 ========================
    private val connectionState = MutableStateFlow(false)
    val connectionStateFlow: StateFlow<Boolean> = connectionState.asStateFlow()

    /** 会话管理是否已完成初始化。 */
    private val sessionManagerInitialized = AtomicBoolean(false)

    /**
     * Returns true when the server says the message is still generating or already done, so this
     * call keeps or closes the stream itself; false on any other remote state or a failed query.
     */
    private suspend fun keepWaitingIfMessageStillGenerating(
        state: SessionStreamState,
        sessionId: String,
        msgId: Long,
        code: Int,
        message: String?
    ): Boolean {
        logger.info(
            "resumeStreamMessage fallback query: msgId=$msgId after failure($code): $message",
            isWriteToFile = true
        )
        val resumeResult = remoteSource.queryMessage(msgId, sessionId)

        return when (resumeResult) {
            is XinYuResult.Success -> {
                val remoteMsg = resumeResult.data
                // Waiting continues only when both flags agree; blank content so far maps to
                // THINKING, otherwise ANSWERING.
                if (remoteMsg.isStreaming == 1 && remoteMsg.status == ChunkSettings.GENERATING) {
                    val mappedStatus = if (remoteMsg.content.isBlank()) {
                        MessageLocalState.THINKING
                    } else {
                        MessageLocalState.ANSWERING
                    }
                    val updatedMsg = remoteMsg.copy(
                        content = remoteMsg.content.trim(),
                        localStatus = mappedStatus
                    )
                    logger.info(
                        "resumeStreamMessage keep waiting: msgId=$msgId, " +
                            "remoteStatus=${remoteMsg.status}, " +
                            "isStreaming=${remoteMsg.isStreaming}, contentLen=${remoteMsg.content.length}",
                        isWriteToFile = true
                    )
                    // The message is stored before it is emitted, so listeners reading the local
                    // store see the same state.
                    localSource.insertChatMessage(updatedMsg, getLastSyncedMsgId())
                    loadingStateFlow.emit(updatedMsg)
                    statusFlow.emit(MessageLocalStatusUpdate(sessionId, msgId, mappedStatus))
                    // The stream is reopened before the timeout is reset, so the new timeout
                    // covers the reopened stream.
                    openStreamingFlow(state, sessionId, msgId)
                    resetMessageTimeout(state, "resume 空结果且服务端仍生成中")
                    true
                } else if (remoteMsg.status == ChunkSettings.DONE && remoteMsg.content.isNotBlank()) {
                    val updatedMsg = remoteMsg.copy(
                        content = remoteMsg.content.trim(),
                        localStatus = MessageLocalState.COMPLETED
                    )
                    logger.info(
                        "resumeStreamMessage fallback query completed: msgId=$msgId, " +
                            "contentLen=${remoteMsg.content.length}",
                        isWriteToFile = true
                    )
                    localSource.insertChatMessage(updatedMsg, getLastSyncedMsgId())
                    loadingStateFlow.emit(updatedMsg)
                    statusFlow.emit(MessageLocalStatusUpdate(sessionId, msgId, MessageLocalState.COMPLETED))
                    // The stream is finished before the timeout is refreshed.
                    finishStreamingMessage(state, msgId)
                    refreshMessageTimeout(state)
                    true
                } else {
                    logger.info(
                        "resumeStreamMessage fallback query not generating: msgId=$msgId, " +
                            "remoteStatus=${remoteMsg.status}, " +
                            "isStreaming=${remoteMsg.isStreaming}",
                        isWriteToFile = true
                    )
                    false
                }
            }

            is XinYuResult.Failure -> {
                logger.error(
                    "resumeStreamMessage fallback query failed(${resumeResult.code}): ${resumeResult.message}, msgId=$msgId",
                    isWriteToFile = true
                )
                // A failed query returns false, like a non-generating message; the error is
                // logged, not rethrown.
                false
            }
        }
    }

    // ======================== 分页 ========================
    /**
     * 返回 true 表示“同步结束”（无数据/回到同步点/无更多数据）。
     */
    private suspend fun loadBatch(
        sessionId: String,
        offset: Ref.LongRef,
        batchSize: Int,
        messages: MutableList<ChatMessage>,
        statusUpdated: Ref.BooleanRef,
        lastSyncedMsgId: Long,
        isPage0: Boolean = false
    ): Boolean {
        // 请求历史消息时同时获取「是否有更多消息」，只有明确返回 true 才继续分页
        val (rawRemote, hasMore) = when (val remote =
            remoteSource.queryHistoryMessage(sessionId, offset.element, batchSize)) {
            is XinYuResult.Success -> remote.data to (remote.message == "hasMore")
            is XinYuResult.Failure -> {
                // 拉取失败是真错误，必须上抛
                val reason = "getRemotePagingMsg fetch failed(${remote.code}): ${remote.message}"
                logger.error(reason, isWriteToFile = false)
                // Batches appended by earlier calls stay in messages when this throws.
                throw IllegalStateException(reason)
            }
        }
        // 拉取历史消息结束

        if (rawRemote.isEmpty()) return true

        val remote = rawRemote.map { msg ->
            // 回到同步点：标记后本批结束即停止分页
            if (lastSyncedMsgId > 0L && msg.msgId <= lastSyncedMsgId) {
                logger.info(
                    "getRemotePagingMsg 命中同步点: msgId=${msg.msgId} <= lastSynced=$lastSyncedMsgId",
                    isWriteToFile = true
                )
                // This flag is shared across batches and is only ever set here, never cleared, so
                // paging stops once this batch is done. The whole batch, including messages at or
                // below the sync point, is still stored and returned.
                statusUpdated.element = true
            }
            msg.copy(localStatus = messageDisplayState(msg, true))
        }.also {
            // Each message is stored one by one, and the sync point is read again for every
            // insert.
            it.forEach { localSource.insertChatMessage(it, getLastSyncedMsgId()) }
        }
        messages.addAll(remote)

        // 首页：统一刷新并标记已读
        if (isPage0) {
            // Only the first page triggers the refresh and the read mark, and only after its
            // messages are stored.
            handleRefreshWithAnswering(sessionId)
            remoteSource.markMessageAsRead(sessionId)
        }

        // 继续分页的条件：未到同步点 且 远端明确 hasMore=true
        val nextOffset = remote.last().msgId
        // Paging continues only when no sync point was hit and the server answered with the exact
        // message "hasMore"; any other message counts as no more data.
        val shouldStop = statusUpdated.element || !hasMore
        if (!shouldStop) {
            // The next request starts from the msgId of the last message in this batch. The batch
            // cannot be empty here because an empty result returned earlier.
            offset.element = nextOffset
            return false
        }
        return true
    }
}
