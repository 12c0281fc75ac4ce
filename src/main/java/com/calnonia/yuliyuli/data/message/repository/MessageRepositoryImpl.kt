/*
 * Manages chat sessions and their messages by combining an in-memory session list, per-session
 * stream state, a local database reached through localSource, and request/stream calls over pubsub
 * channels through remoteDataSource. A session must first be opened with enterSession, which
 * subscribes its channel, stores a SessionStreamState in sessions and starts a database-writer
 * coroutine. Until that has happened, the send, edit and refresh calls fail or return early. Each
 * send locks the session and starts a 180 s timer, stores the user's message locally, then
 * suspends until a channel callback resumes it. The result updates the database, is published on
 * the shared flows, and unlocks the session. Streaming chunks pass through streamingProxy, and the
 * message ids with an open flow are kept in pendingIds. Session-list pushes and page loads rewrite
 * cachedSessions, push a snapshot to every MessageListener, and persist to the database in a
 * coroutine.
 */
package com.calnonia.yuliyuli.data.message.repository

import android.util.Log
import com.calnonia.yuliyuli.pubsub.contract.SessionType
import chat.LocalStatus as ChatLongClickAction
import app.chat.ChatMessageFactory
import chat.MessageStatus as ChunkSettings
import chat.MessageStatus
import app.message.model.ChatDeleteSessionRequest
import com.calnonia.yuliyuli.data.message.model.ClaimRoleRelationUpgradePopupResp
import app.message.model.GroupChatDisbandRequest
import app.util2.messageIdString
import app.util2.resolveLocalStatus
import callback2.SignalCallback
import com.calnonia.yuliyuli.core.locale.LocaleManager
import com.calnonia.yuliyuli.core.repository.BaseRepository
import com.calnonia.yuliyuli.core.repository.XinYuResult
import com.calnonia.yuliyuli.core.util.log.LogTagChat
import com.calnonia.yuliyuli.core.util.log.LogTagMessageCenter
import com.calnonia.yuliyuli.core.util.log.LogTagPubSub
import com.calnonia.yuliyuli.core.util.net.NetworkUtil
import com.calnonia.yuliyuli.core.util.time.NtpTimeManager
import com.calnonia.yuliyuli.data.db.entity.ChatMessageEntity
import com.calnonia.yuliyuli.data.message.source.GroupChatRemoteDataSourceImpl
import com.calnonia.yuliyuli.data.message.source.MessageListener
import com.calnonia.yuliyuli.data.message.source.local.MessageLocalDataSourceImpl
import com.calnonia.yuliyuli.data.message.source.remote.MessageRemoteDataSourceImpl
import com.calnonia.yuliyuli.data.message.source.remote.RemoteResponseCallback
import com.calnonia.yuliyuli.data.message.source.remote.ChannelMessageHandler
import com.calnonia.yuliyuli.data.roleinfo.repository.RoleInfoRepositoryImpl
import com.calnonia.yuliyuli.data.user.source.UserLocalDataSourceImpl
import com.calnonia.yuliyuli.pubsub.ChannelSubscription
import callback2.MessageCallback
import com.calnonia.yuliyuli.data.message.source.remote.loadSessions
import com.calnonia.yuliyuli.data.message.source.remote.parseSessionListResp
import com.obratec.pubsubsdk.model.ChannelMessage
import com.calnonia.yuliyuli.pubsub.PubSubManager
import com.calnonia.yuliyuli.pubsub.Registration
import com.calnonia.yuliyuli.pubsub.StreamingMessageProxy
import com.calnonia.yuliyuli.pubsub.model.bean.AiUpvoteMessage
import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage
import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessageChunk
import com.calnonia.yuliyuli.pubsub.model.bean.ChatSession
import com.calnonia.yuliyuli.pubsub.model.bean.ChatSessionUpdatePush
import com.calnonia.yuliyuli.pubsub.model.correspond.ChatDeleteMsgReq
import com.calnonia.yuliyuli.pubsub.model.correspond.ChatMsgReq
import com.calnonia.yuliyuli.pubsub.model.correspond.ChatSubMessageReq
import com.calnonia.yuliyuli.pubsub.model.correspond.EditMessageReq
import com.calnonia.yuliyuli.pubsub.model.correspond.InspirationRsp
import com.calnonia.yuliyuli.pubsub.model.correspond.SessionListReq
import com.calnonia.yuliyuli.pubsub.model.bean.content.RelationUpgradeSignalContent
import com.calnonia.yuliyuli.pubsub.model.bean.content.RoleRelationUpgradePopupSignalContent
import com.calnonia.yuliyuli.pubsub.model.bean.content.StarDreamFreshFeedSignalContent
import com.calnonia.yuliyuli.pubsub.model.bean.content.SystemNotificationSignalContent
import com.calnonia.yuliyuli.ui.chat.StarDreamInviteHandler
import com.obratec.pubsubsdk.stream.StreamingStatus
import connection.MessageUtils
import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import chat.LocalStatus as MessageLocalState
import com.calnonia.yuliyuli.data.message.repository.MsgLocalStatus as MessageLocalStatus

/**
 * Takes local and remote message sources, the group-chat data source, the user source, and NTP,
 * locale and network helpers. Every local read and write passes the user id from
 * getLastSyncedMsgId as its owner key.
 */
class MessageRepositoryImpl(
    val localSource: MessageLocalDataSourceImpl,
    val remoteDataSource: MessageRemoteDataSourceImpl,
    val dataSource: GroupChatRemoteDataSourceImpl,
    roleInfoRepository: RoleInfoRepositoryImpl,
    val userSource: UserLocalDataSourceImpl,
    private val ntpTimeManager: NtpTimeManager,
    val localeManager: LocaleManager,
    val networkUtil: NetworkUtil,
) : BaseRepository() {

    val logger = LogTagChat
    /**
     * Per-session stream state keyed by sessionId. enterSession fills it and exitSession removes
     * it. sendMessage, editMessage, refreshAiMessage, refreshAiStreamMessage and sendStreamMessage
     * fail or return early when the id is missing here.
     */
    val sessions = ConcurrentHashMap<String, SessionStreamState>()

    val loadingState = MutableStateFlow(false)
    /**
     * Carries messages stored from the channel, server-side deletes, and resumed or completed
     * stream messages. With replay 0, only collectors active at emit time see a value. Once 64
     * values are pending, emit suspends, because no overflow policy is set.
     */
    val loadingStateFlow = MutableSharedFlow<ChatMessage>(
        replay = 0,
        extraBufferCapacity = 64
    )
    /**
     * Holds (sessionId, code, message) failures from refreshAiMessage, sendMessage and
     * editMessage. DROP_OLDEST means emit never suspends; when 64 errors are pending, the oldest
     * is discarded.
     */
    val errorFlow = MutableSharedFlow<Triple<String, Int, String>>(
        replay = 0, extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val _errorFlow2 = MutableSharedFlow<Triple<Long, Int, String>>(extraBufferCapacity = 16)

    private val disbandFlow = MutableSharedFlow<String>(extraBufferCapacity = 64) // sessionId
    private val typingFlow = MutableSharedFlow<Pair<String, String>>(extraBufferCapacity = 64) // (sessionId, name) 正在输入回调
    private val connectionFlow = MutableSharedFlow<Boolean>(replay = 1, extraBufferCapacity = 4)  // 连接状态：replay=1 确保新订阅者立即收到值
    val statusFlow = MutableSharedFlow<MessageLocalStatusUpdate>(extraBufferCapacity = 128) // 本地消息状态更新
    // 流式内容更新（StreamingChunkCollector 发布，聊天页收集）
    val streamingContent = MutableSharedFlow<StreamingContentUpdate>(extraBufferCapacity = 128)
    // 已读回执（ShortChatMsgReadUpdatePush）：会话内 maxReadMsgId 及之前的消息已读
    val readUpdates = MutableSharedFlow<MessageReadUpdate>(extraBufferCapacity = 64)
    private val _completionEvents = MutableSharedFlow<Pair<String, Long>>(extraBufferCapacity = 16)
    // 流式通道关闭事件：(sessionId, msgId)
    private val streamClosedFlow = MutableSharedFlow<Pair<String, Long>>()

    private val _typingState = MutableSharedFlow<Triple<String, String, Boolean>>(
        replay = 0, extraBufferCapacity = 128, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val _disbanded = MutableSharedFlow<String>(
        extraBufferCapacity = 32, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val _dislikeUpdates = MutableSharedFlow<Triple<String, Long, Int>>(
        replay = 0, extraBufferCapacity = 128, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val _aiEditUpdates = MutableSharedFlow<Triple<String, Long, String>>(
        replay = 0, extraBufferCapacity = 128, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val _messageComplete = MutableSharedFlow<Triple<String, Long, Long>>(
        extraBufferCapacity = 128, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val _muteState = MutableStateFlow<Pair<String, Boolean>?>(null)
    private val _activeSessionFlow = MutableStateFlow<String?>(null)

    // ======================== 当前会话 ========================
    private val activeSessionState = MutableStateFlow<String?>(null)
    val activeSessionFlow: StateFlow<String?> = activeSessionState.asStateFlow()

    private val _draftFlow = MutableStateFlow<String?>(null)
    val draftFlow = _draftFlow.asStateFlow()

    val connectedState = MutableStateFlow(false)
    val connectedFlow = connectedState.asStateFlow()

    // 信号量：各自由 SignalMsgListener 写入，消费方读完后置空
    val pendingFreshFeedSignal = MutableStateFlow<StarDreamFreshFeedSignalContent?>(null)
    val freshFeedSignal: StateFlow<StarDreamFreshFeedSignalContent?> = pendingFreshFeedSignal.asStateFlow()
    val pendingRoleRelationPopupSignal = MutableStateFlow<RoleRelationUpgradePopupSignalContent?>(null)
    val roleRelationPopupSignal: StateFlow<RoleRelationUpgradePopupSignalContent?> = pendingRoleRelationPopupSignal.asStateFlow()
    val mutableSystemNotificationSignal = MutableStateFlow<SystemNotificationSignalContent?>(null)
    val systemNotificationSignalFlow: StateFlow<SystemNotificationSignalContent?> = mutableSystemNotificationSignal.asStateFlow()
    val pendingRelationUpgrade = MutableStateFlow<RelationUpgradeSignalContent?>(null)

    // ======================== 连接状态 ========================
    private val connectionState = MutableStateFlow(false)
    val connectionStateFlow: StateFlow<Boolean> = connectionState.asStateFlow()
    private val groupState = MutableStateFlow(Pair(0, 0))

    val aiStatus = MutableStateFlow(false)

    private var initialized = false

    /** 会话管理是否已完成初始化。 */
    private val sessionManagerInitialized = AtomicBoolean(false)

    /**
     * For each event the proxy raises, a new StreamingChunkCollector is built for that session and
     * the event is handed to it. The proxy is fed by handleSessionStreamingChunk, and its
     * per-message flows are opened and closed by openStreamingFlow, closeStreamingFlow and
     * exitSession.
     */
    val streamingProxy: StreamingMessageProxy = StreamingMessageProxy { sessionId, event -> StreamingChunkCollector(this, sessionId).emit(event) }

    /**
     * Receives session-list snapshots from notifySessionsChanged. addMessageListener also pushes
     * the current snapshot at once, so a new listener never starts empty.
     */
    val messageListeners = ArrayList<MessageListener>()
    // 星梦邀请卡推送的接收方（聊天页的 StarDreamInviteHandler）
    val sessionsList = ArrayList<StarDreamInviteHandler>()
    val messageQueue = ArrayList<ChatMessage>()
    /**
     * Session list shown to listeners. loadSessions and updateSessionCache sort it newest
     * createTime first. handleChatSessionUpdatePush puts a brand-new session at index 0 and
     * updates known ones in place without moving them.
     */
    val cachedSessions = CopyOnWriteArrayList<ChatSession>()
    val localMessageCache = ConcurrentHashMap<String, List<ChatMessageEntity>>()
    /**
     * Maps a sessionId to the string ids of messages deleted on this device, as recorded by
     * recordRequestId after a successful deleteMessage. saveChannelMessage checks it through
     * isMessageTracked so a channel copy of a deleted message is not stored. deleteLocalSession
     * clears one session's entry, and clearLocalCacheByUid clears all of them.
     */
    val pendingRequestIds = ConcurrentHashMap<String, MutableSet<String>>()
    val resendSessionWaitCount = ConcurrentHashMap<String, Int>()
    // Latest MessageTabSessionItemPush time per "sessionId#chatType" (ChannelPushDispatcher drops older pushes)
    val sessionPushTimes = ConcurrentHashMap<String, Long>()
    // Index of the next session-list page to request
    var retryCount = 0
    /**
     * Gate for loadMoreSessions. loadSessions sets it when the first page held at least PAGE_SIZE
     * sessions; after that, loadMoreSessions sets it from each page's response.
     */
    var hasMore = false

    /* ── push 分发 ── */
    val pushDispatcherKind0 = ChannelPushDispatcher(this, 0)
    val pushDispatcherKind1 = ChannelPushDispatcher(this, 1)

    /* ── Session 监听 ── */
    val sessionListener = SessionListenerImpl(this)
    // 信号量监听（启动消息服务时注册）：写入上面的各信号 flow
    val sessionCallback = SignalMsgListener(this)
    val active = AtomicBoolean(false)

    /* ════════════════════════════════ companion（纯函数区） ════════════════════════════════ */

    companion object {
        // chatType given to a new session when its push carries none.
        private const val CHAT_TYPE_AI = 0
        // Threshold loadSessions uses to decide whether more session pages exist. loadMoreSessions
        // requests pages of the same size, 100.
        private const val PAGE_SIZE = 100
        /** 消息超时时间（毫秒） */
        private const val DEFAULT_MESSAGE_TIMEOUT_MS = 180_000L // 3分钟

        // Builds the preview message for a session from a push. Blank or missing content returns
        // fallback unchanged, which is null for a new session. sendTime is the first non-null of
        // lastMsgTime, updateTime, the fallback's sendTime and createTime. For example, with
        // lastMsgTime null and updateTime 5000, sendTime is 5000. userId 0, senderType 1, msgType
        // 1 and status 0 are fixed.
        fun buildLatestMessage(pushMsg: ChatSessionUpdatePush, fallback: ChatMessage?, createTime: Long): ChatMessage? {
            val content = pushMsg.lastMsgContent?.trim().orEmpty()
            if (content.isEmpty()) return fallback
            val sendTime = pushMsg.lastMsgTime ?: pushMsg.updateTime ?: fallback?.sendTime ?: createTime
            return ChatMessage(
                userId = 0L,
                characterId = pushMsg.characterId ?: 0L,
                sessionId = pushMsg.sessionId,
                content = content,
                sendTime = sendTime,
                senderType = 1,
                status = MessageStatus(0),
                msgType = 1,
            )
        }

        // The pushed snapshot wins field by field, except that a blank name or avatar and a null
        // background keep the previous value. For example, if the push has name "" and prev has
        // "A", the result has "A" and every other field from the push.
        fun mergeSessionSnapshots(prev: ChatSession, pushMsg: ChatSession): ChatSession =
            pushMsg.copy(
                characterName = pushMsg.characterName.ifBlank { prev.characterName },
                characterAvatarUrl = pushMsg.characterAvatarUrl.ifBlank { prev.characterAvatarUrl },
                backgroundImageUrl = pushMsg.backgroundImageUrl
                    ?: prev.backgroundImageUrl,
            )

        // Trims the text and turns null, empty or all-space input into null, so callers can chain
        // fallbacks with the elvis operator. For example, "  " gives null and " Bob " gives "Bob".
        fun normalizePushText(value: String?): String? =
            value?.trim()?.takeIf { it.isNotEmpty() }
    }

    /* ── 通道推送处理 ── */

    fun handleChatSessionUpdatePush(pushMsg: ChatSessionUpdatePush) {
        logger.info("handleChatSessionUpdatePush sessionId=${pushMsg.sessionId}, unread=${pushMsg.unreadCount}", true)
        val cached = cachedSessions
        // A known session is updated in place; an unknown one is created. Both paths notify
        // listeners synchronously, then write the session to the database in a launched coroutine,
        // so the push handler does not wait for the database.
        val existingIdx = cached.indexOfFirst { it.sessionId == pushMsg.sessionId }
        if (existingIdx >= 0) {
            val prev = cached[existingIdx]
            // A push without unreadCount keeps the cached count; a push with 0 clears it.
            val unreadCount = pushMsg.unreadCount ?: prev.unreadCount
            // Name precedence is characterName, then sessionName (a group's own name first), then the
            // cached name. Blank push values count as absent.
            val charName = normalizePushText(pushMsg.sessionName).takeIf { SessionType.isGroupSession(pushMsg.chatType ?: prev.sessionType) }
                ?: normalizePushText(pushMsg.characterName)
                ?: normalizePushText(pushMsg.sessionName)
                ?: prev.characterName
            // A blank or missing avatar keeps the cached one.
            val charAvatarUrl = normalizePushText(pushMsg.characterAvatarUrl)
                ?: prev.characterAvatarUrl
            // copy keeps createTime, sessionType and the other cached fields. The session's
            // position in the list does not change.
            val updated = prev.copy(
                unreadCount = unreadCount,
                latestMessage = buildLatestMessage(pushMsg, prev.latestMessage, prev.createTime),
                characterName = charName,
                characterAvatarUrl = charAvatarUrl,
            )
            cached[existingIdx] = updated
            notifySessionsChanged()
            launchSafe { localSource.insertOrUpdateSession(updated, getLastSyncedMsgId()) }
            return
        }
        val chatType = pushMsg.chatType ?: CHAT_TYPE_AI
        // With no updateTime, the device clock is used rather than ntpTimeManager.
        val createTime = pushMsg.updateTime ?: System.currentTimeMillis()
        // Same name precedence as for a cached session, ending in an empty string when no name is
        // pushed. Unread count defaults to 0.
        val newSession = ChatSession(
            sessionId = pushMsg.sessionId,
            characterId = pushMsg.characterId ?: 0L,
            createTime = createTime,
            unreadCount = pushMsg.unreadCount ?: 0,
            sessionType = chatType,
            characterName = normalizePushText(pushMsg.sessionName).takeIf { SessionType.isGroupSession(chatType) }
                ?: normalizePushText(pushMsg.characterName) ?: normalizePushText(pushMsg.sessionName) ?: "",
            characterAvatarUrl = normalizePushText(pushMsg.characterAvatarUrl) ?: "",
            latestMessage = buildLatestMessage(pushMsg, null, createTime)
        )
        // Inserting at the front shows the new session first without sorting the list again.
        cached.add(0, newSession)
        notifySessionsChanged()
        launchSafe { localSource.insertOrUpdateSession(newSession, getLastSyncedMsgId()) }
    }

    /**
     * 处理会话的流式 chunk，并在流结束或失败时解锁会话。
     */
    fun handleSessionStreamingChunk(
        state: SessionStreamState,
        streamingStatus: StreamingStatus,
        chunk: ChatMessageChunk,
        sessionId: String
    ) {
        logger.info("streamingChunk sessionId=$sessionId, msgId=${chunk.msgId}, streamStatus=$streamingStatus, chunkStatus=${chunk.status}, isLast=${chunk.isLast}, chunkIndex=${chunk.chunkIndex}, contentLen=${chunk.content.length}, content=${chunk.content.take(80)}", true)
        // A last chunk with status 1 is treated as a failed stream. StreamingChunkLambda runs in a
        // coroutine and the chat is unlocked at once. The chunk is not passed to streamingProxy
        // and the timer is not reset.
        if (chunk.status == 1 && chunk.isLast) {
            logger.warn("streamingChunk FAILED: msgId=${chunk.msgId}, chunkIndex=${chunk.chunkIndex}, fullContent=${chunk.content}")
            launchSafe { StreamingChunkLambda(this, chunk, state).invoke() }
            unlockChat(state)
            return
        }
        // Every other chunk restarts the 180 s timer, so the timeout counts from the latest chunk
        // rather than from the send.
        resetMessageTimeout(state, "收到流式chunk")
        // If a chunk arrives for a msgId not yet in pendingIds, its flow is opened here first so
        // the proxy has a flow to append to.
        if (!state.pendingIds.contains(chunk.msgId)) {
            logger.info("streamingChunk flow not ready, creating lazily for msgId=${chunk.msgId}", true)
            openStreamingFlow(state, sessionId, chunk.msgId)
        }
        // Branching is on the enum ordinal. Only FINISHED in the first group and FULL in the
        // second end the stream and unlock the chat; an ordinal outside 0..3 does nothing further.
        when (streamingStatus.ordinal) {
            // 含 StreamingStatus.FINISHED
            1, 2 -> {
                val isFinished = streamingStatus == StreamingStatus.FINISHED
                // The proxy appends the chunk by its index (isLast, chunkIndex, status, endConfirmRequired,
                // isReplay); only FINISHED marks it as final. The 0/3 branch passes isReplay = true.
                streamingProxy.handleStreamingChunk(
                    chunk.msgId,
                    chunk.content,
                    isFinished,
                    chunk.chunkIndex,
                    chunk.status,
                    chunk.endConfirmRequired,
                    false
                )
                if (isFinished) {
                    logger.info("streamingChunk FINISHED, msgId=${chunk.msgId}, endConfirmRequired=${chunk.endConfirmRequired}", true)
                    // The chat is unlocked synchronously, before the read mark is launched, so
                    // the unlock does not wait on that coroutine.
                    unlockChat(state)
                    launchSafe { HandleSessionStreamingChunk2(this, sessionId)() }
                }
            }
            // 含 StreamingStatus.FULL
            0, 3 -> {
                // FULL marks the chunk as final, and this group always passes isReplay = true to
                // the proxy.
                val isLast = streamingStatus == StreamingStatus.FULL
                streamingProxy.handleStreamingChunk(
                    chunk.msgId,
                    chunk.content,
                    isLast,
                    chunk.chunkIndex,
                    chunk.status,
                    chunk.endConfirmRequired,
                    true
                )
                // Unlock happens before the launch, in the same order as the FINISHED branch.
                if (isLast) {
                    logger.info("streamingChunk FULL received, msgId=${chunk.msgId}, endConfirmRequired=${chunk.endConfirmRequired}", true)
                    unlockChat(state)
                    launchSafe { HandleSessionStreamingChunk3(this, sessionId)() }
                }
            }
        }
    }

    /* ── 辅助函数 ── */

    internal fun isMessageTracked(msgId: String, message: ChatMessage): Boolean {
        // The first argument is the key into pendingRequestIds; saveChannelMessage passes the
        // session id. The method returns false when that key has no set or the message has no id
        // string; otherwise it reports whether the message's id string was recorded.
        val ids = pendingRequestIds[msgId] ?: return false
        val key = message.messageIdString() ?: return false
        return key in ids
    }

    /**
     * Fallback used after a stream resume fails: it asks the server for the message itself. It
     * returns true when it took over the message, either still generating (flow reopened, timer
     * restarted) or done with content (stored as completed, flow closed). It returns false for any
     * other remote state or a failed query, leaving the outcome to the caller.
     */
    internal suspend fun keepWaitingIfMessageStillGenerating(
        state: SessionStreamState,
        sessionId: String,
        msgId: Long,
        code: Int,
        message: String?
    ): Boolean {
        logger.info(
            "resumeStreamMessage fallback query: msgId=$msgId after failure($code): $message",
            isLocalFileLog = true
        )
        val resumeResult = remoteDataSource.queryMessage(msgId, sessionId)

        return when (resumeResult) {
            is XinYuResult.Success -> {
                val remoteMsg = resumeResult.data
                // Only a message that is both streaming and GENERATING keeps waiting. Blank
                // content so far maps to THINKING, and anything else to ANSWERING.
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
                        isLocalFileLog = true
                    )
                    // The message is stored before it is emitted. The status update names the same
                    // msgId, so a chat screen can switch the bubble state.
                    localSource.insertChatMessage(updatedMsg, getLastSyncedMsgId())
                    loadingStateFlow.emit(updatedMsg)
                    statusFlow.emit(MessageLocalStatusUpdate(sessionId, msgId, mappedStatus))
                    // Reopening the flow lets later chunks for this msgId append again, and the
                    // reset gives another full 180 s.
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
                        isLocalFileLog = true
                    )
                    localSource.insertChatMessage(updatedMsg, getLastSyncedMsgId())
                    loadingStateFlow.emit(updatedMsg)
                    statusFlow.emit(MessageLocalStatusUpdate(sessionId, msgId, MessageLocalState.COMPLETED))
                    // The flow is closed and the id removed from pendingIds. resetMessageTimeout
                    // then starts a new timer rather than cancelling it.
                    closeStreamingFlow(state, msgId)
                    resetMessageTimeout(state)
                    true
                } else {
                    logger.info(
                        "resumeStreamMessage fallback query not generating: msgId=$msgId, " +
                            "remoteStatus=${remoteMsg.status}, " +
                            "isStreaming=${remoteMsg.isStreaming}",
                        isLocalFileLog = true
                    )
                    // For example, a message that is not streaming, or one that is DONE with blank
                    // content.
                    false
                }
            }

            is XinYuResult.Failure -> {
                logger.error(
                    "resumeStreamMessage fallback query failed(${resumeResult.code}): ${resumeResult.message}, msgId=$msgId",
                    isLocalFileLog = true
                )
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
            remoteDataSource.queryHistoryMessage(sessionId, offset.element, batchSize)) {
            is XinYuResult.Success -> remote.data to (remote.msg == "hasMore")
            is XinYuResult.Failure -> {
                // 拉取失败是真错误，必须上抛
                val reason = "getRemotePagingMsg fetch failed(${remote.code}): ${remote.message}"
                logger.error(reason, isLocalFileLog = false)
                // The exception propagates out of getRemotePagingMsg. Batches loaded before it
                // stay in the database, and updateSessionLastSyncedMsg is not reached.
                throw IllegalStateException(reason)
            }
        }
        // 拉取历史消息结束

        if (rawRemote.isEmpty()) return true

        // Every message gets a resolved localStatus. Reaching the sync point only raises the flag;
        // the whole batch is still stored and returned. For example, with lastSynced 500 and a
        // batch of ids 520, 510, 500 and 490, the flag is set, all four are inserted, and paging
        // stops after this batch.
        val remote = rawRemote.map { msg ->
            // 回到同步点：标记后本批结束即停止分页
            if (lastSyncedMsgId > 0L && msg.msgId <= lastSyncedMsgId) {
                logger.info(
                    "getRemotePagingMsg 命中同步点: msgId=${msg.msgId} <= lastSynced=$lastSyncedMsgId",
                    isLocalFileLog = true
                )
                statusUpdated.element = true
            }
            msg.copy(localStatus = MessageLocalState(resolveLocalStatus(msg, true)))
        }.also {
            // Messages are inserted one at a time, before they are added to the caller's list.
            it.forEach { localSource.insertChatMessage(it, getLastSyncedMsgId()) }
        }
        messages.addAll(remote)

        // 首页：统一刷新并标记已读
        if (isPage0) {
            // Only the first page does this: it resumes an answer still in progress, then marks
            // the session read on the server.
            handleRefreshWithAnswering(sessionId)
            remoteDataSource.markMessageAsRead(sessionId)
        }

        // 继续分页的条件：未到同步点 且 远端明确 hasMore=true
        val nextOffset = remote.last().msgId
        // Paging goes on only when no sync point was hit and the server's msg was exactly
        // "hasMore"; any other value stops it.
        val shouldStop = statusUpdated.element || !hasMore
        if (!shouldStop) {
            offset.element = nextOffset
            return false
        }
        return true
    }




    /**
     * Full reload of the session list. On failure it returns false and leaves the cache as it was.
     * On success the database is written first, then the cache is replaced with the list sorted by
     * createTime descending and paging state is reset.
     */
    suspend fun loadSessions(): Boolean {
        logger.info("loadSessions", true)
        val result = remoteDataSource.loadSessions()
        if (result is XinYuResult.Failure) {
            logger.warn("loadSessions 失败(${result.code}): ${result.message}")
            return false
        }
        val rawRecords = (result as XinYuResult.Success).value
        logger.info("loadSessions 成功，获取到 ${rawRecords.size} 个会话", true)

        val lastSyncedMsgId = getLastSyncedMsgId()
        localSource.insertOrUpdateSessions(rawRecords, lastSyncedMsgId)

        cachedSessions.clear()
        cachedSessions.addAll(rawRecords.sortedWith(compareByDescending { it.createTime }))
        // The first page has been loaded, so the next loadMoreSessions call requests cursor 1.
        retryCount = 1
        // For example, 100 sessions give hasMore true and 99 give false.
        hasMore = rawRecords.size >= PAGE_SIZE

        // 通知订阅者
        notifySessionsChanged()

        return true
    }



    /**
     * 锁定 Chat（标记繁忙）
     */
    fun lockSession(sessionState: SessionStreamState) {
        // Sets the session busy. Only unlockChat and exitSession clear it.
        logger.debug("lockChat sessionId=${sessionState.sessionId}", false)
        sessionState.busy.value = true
    }

    /**
     * 标记会话已读。
     */
    suspend fun markSessionAsRead(sessionId: String) {
        logger.debug("markSessionAsRead sessionId=$sessionId", false)

        // The database is updated even when the session is not in the cache; only a cached session
        // triggers a listener update.
        localSource.chatSessionDao.markSessionAsRead(sessionId)
        val index = cachedSessions.indexOfFirst { it.sessionId == sessionId }

        if (index != -1) {
            val targetSession = cachedSessions[index]
            cachedSessions[index] = targetSession.copy(unreadCount = 0)
            notifySessionsChanged()
        }
    }

    /**
     * One snapshot is taken, so every listener receives the same list. Listeners are called
     * synchronously on the caller's thread.
     */
    fun notifySessionsChanged() {
        val snapshot = cachedSessions.toList()
        messageListeners.forEach { it.submitMessages(snapshot) }
    }

    suspend fun refreshAiMessage(msgId: Long, sessionId: String): XinYuResult<ChatMessage?> {
        logger.info("refreshAiMessage sessionId=$sessionId, msgId=$msgId", true)
        // The session must have been entered. It is locked and the timer started before the remote
        // call; both result branches unlock it.
        val sessionState = sessions[sessionId] ?: run {
            logger.warn("refreshAiMessage failed: session not initialized")
            return XinYuResult.Failure(-1, "会话未初始化")
        }
        lockSession(sessionState)
        resetMessageTimeout(sessionState)
        val result = remoteDataSource.refreshAiMessage(sessionId, msgId)
        when (result) {
            is XinYuResult.Success -> {
                // A null value is still a success. Nothing is stored or deleted, but the session
                // is unlocked.
                val newMsgId = result.value?.msgId
                logger.info("refreshAiMessage success, newMsgId=$newMsgId", true)
                result.value?.let { message ->
                    val lastSyncedMsgId = getLastSyncedMsgId()
                    localSource.insertChatMessage(message, lastSyncedMsgId)
                    // The new reply replaces the old one (the server marks it deleted).
                    localSource.deleteChatMessage(msgId, lastSyncedMsgId)
                }
                unlockChat(sessionState)
            }

            is XinYuResult.Failure -> {
                val code = result.code
                val message = result.message
                logger.warn("refreshAiMessage failed($code): $message")
                // 1005、10015 不修改本地消息状态；100003 仅在网络可用时标记失败
                if (code != 1005 && code != 10015) {
                    if (code != 100003) {
                        localSource.updateMsgLocalStatusAndContentByMsgId(
                            msgId,
                            MessageLocalStatus.FAILED,
                            message,
                            getLastSyncedMsgId()
                        )
                    } else if (networkUtil.hasInternetConnection()) {
                        localSource.updateMsgLocalStatusAndContentByMsgId(
                            msgId,
                            MessageLocalStatus.FAILED,
                            message,
                            getLastSyncedMsgId()
                        )
                    }
                }
                // Emitted for every failure code, including those that skip the local status
                // change.
                errorFlow.emit(Triple(sessionId, code, message))

                unlockChat(sessionState)
            }
        }
        return result
    }

    /**
     * 重新获取 AI 流式消息。
     */
    fun refreshAiStreamMessage(requestId: Long, msgId: Long, sessionId: String) {
        logger.info(
            "refreshAiStreamMessage sessionId=$sessionId, requestId=$requestId, msgId=$msgId",
            true
        )
        // Returns as soon as the session is locked and its timer started; the rest runs in a
        // coroutine, so the caller gets no result.
        val sessionState = sessions[sessionId] ?: run {
            logger.warn("refreshAiStreamMessage aborted: session not initialized")
            return
        }
        lockSession(sessionState)
        resetMessageTimeout(sessionState)
        // The launched body (refreshAiStreamMessage1) resumes the stream or retries the AI reply; it unlocks on failure.
        launchSafe {
            refreshAiStreamMessage1(sessionId, msgId, sessionState, requestId)
        }
    }

    fun registerSignalListener(listener: SignalCallback) {
        // The listener goes straight to the shared PubSubManager; unregisterSignalListener removes
        // it.
        remoteDataSource.pubSubManager.addSignalListener(listener)
    }

    fun recordRequestId(requestId: Long, sessionId: String) {
        // Ids of zero or less are ignored. The id is stored as a string in a concurrent set
        // created on first use, to match isMessageTracked. For example, recordRequestId(123, "s1")
        // puts "123" in pendingRequestIds["s1"].
        if (requestId <= 0) return
        pendingRequestIds.getOrPut(sessionId) {
            ConcurrentHashMap.newKeySet()
        }.add(requestId.toString())
    }



    /**
     * 请求灵感
     */
    suspend fun requestInspiration(sessionId: String): XinYuResult<InspirationRsp> {
        logger.debug("requestInspiration sessionId=$sessionId", false)
        // Plain pass-through to the remote source, with no lock or local storage.
        return remoteDataSource.fetchInspiration(sessionId)
    }

    /**
     * Cancels any running timer and starts a new 180 s one, so repeated calls keep pushing the
     * expiry back. label only appears in the log.
     */
    fun resetMessageTimeout(state: SessionStreamState, label: String = "") {
        state.streamJob?.cancel()
        state.streamJob = null
        logger.info("resetMessageTimeoutJob sessionId=${state.sessionId}, timeout=${DEFAULT_MESSAGE_TIMEOUT_MS}ms ($label 后重置)", isLocalFileLog = true)
        state.streamJob = launchSafe {
            // On expiry the last loading message is marked as timed out and the chat unlocked; a
            // cancelled timer never gets there.
            resetMessageTimeoutJob1(state, label)
        }
    }

    suspend fun restoreCachedSessions(): Int {
        // When the cache already holds sessions, it returns their count and skips the database.
        // Otherwise it loads from the database and notifies listeners only when something was
        // found. Any exception is logged and the current cache size is returned.
        if (cachedSessions.isNotEmpty()) return cachedSessions.size
        try {
            val local = localSource.getCachedSessions(getLastSyncedMsgId())
            if (local.isNotEmpty()) {
                cachedSessions.clear()
                cachedSessions.addAll(local)
                logger.info("restoreCachedSessions 恢复 ${local.size} 个本地会话", isLocalFileLog = true)
                notifySessionsChanged()
            }
            return local.size
        } catch (e: Exception) {
            logger.warn("restoreCachedSessions 失败: ${e.message}")
            return cachedSessions.size
        }
    }

    suspend fun resendMessage(
        sessionId: String,
        localMsgId: Long,
        content: String,
        quoteMsgId: Long?,
        attachments: List<Long>?,
        dynamicId: String?,
        msgType: Int?,
        msgStatus: Int?,
        ext1: String?,
        ext2: String?,
        msgSubtype: Int
    ): XinYuResult<ChatMessage> {
        logger.info("resendMessage sessionId=$sessionId, localMsgId=$localMsgId, msgSubtype=$msgSubtype, quoteMsgId=$quoteMsgId, dynamicId=$dynamicId", isLocalFileLog = true)
        // 重发时先删除本地旧记录
        val userId = getLastSyncedMsgId()
        // The old row goes before sendMessage runs again with the same localMsgId.
        localSource.deleteMessageByLocalMsgId(localMsgId, userId)
        // Parameters are passed on under the sendMessage names: attachments become mentions,
        // msgType becomes quoteMsgType, msgStatus becomes quoteMsgSubtype, ext1 and ext2 become
        // quoteSnapshot and quoteSender, and no sub-messages are sent.
        return sendMessage(
            sessionId = sessionId,
            localMsgId = localMsgId,
            content = content,
            quoteMsgId = quoteMsgId,
            mentions = attachments,
            dynamicId = dynamicId,
            quoteMsgType = msgType,
            quoteMsgSubtype = msgStatus,
            quoteSnapshot = ext1,
            quoteSender = ext2,
            msgSubtype = msgSubtype,
            subMessages = null
        )
    }

    suspend fun resendStreamMessage(
        sessionId: String,
        localMsgId: Long,
        content: String,
        quoteMsgId: Long?,
        msgType: Int?,
        msgStatus: Int?,
        ext1: String?,
        ext2: String?
    ) {
        logger.info("resendStreamMessage sessionId=$sessionId, localMsgId=$localMsgId, quoteMsgId=$quoteMsgId", isLocalFileLog = true)
        // 重发时先删除本地旧记录
        val userId = getLastSyncedMsgId()
        // The old row goes before sendStreamMessage runs again with the same localMsgId.
        localSource.deleteMessageByLocalMsgId(localMsgId, userId)
        // Passed on under the sendStreamMessage names: quoteMsgId becomes parentId, msgStatus
        // becomes subType, ext1 and ext2 become extra1 and extra2, and mediaUrls is always null.
        sendStreamMessage(
            sessionId = sessionId,
            localMsgId = localMsgId,
            content = content,
            parentId = quoteMsgId,
            mediaUrls = null,
            msgType = msgType,
            subType = msgStatus,
            extra1 = ext1,
            extra2 = ext2
        )
    }

    suspend fun sendMessage(
        sessionId: String,
        localMsgId: Long,
        content: String,
        quoteMsgId: Long?,
        mentions: List<Long>?,
        dynamicId: String?,
        quoteMsgType: Int?,
        quoteMsgSubtype: Int?,
        quoteSnapshot: String?,
        quoteSender: String?,
        msgSubtype: Int,
        subMessages: List<ChatSubMessageReq>?,
    ): XinYuResult<ChatMessage> {
        logger.info(
            "sendMessage sessionId=$sessionId, localMsgId=$localMsgId, msgSubtype=$msgSubtype" +
                ", subCount=${subMessages?.size ?: 0}, contentLen=${content.length}" +
                ", mentionCount=${mentions?.size ?: 0}, dynamicId=$dynamicId",
            true
        )
        // Without an entered session, the method returns a -1 failure before anything is locked or
        // stored.
        val sessionState = sessions[sessionId]
        if (sessionState == null) {
            val failure: XinYuResult<ChatMessage> = XinYuResult.Failure(-1, "会话未初始化")
            logger.error("sendMessage failed: session not initialized")
            return failure
        }
        // From here on, every exit path calls unlockChat.
        lockSession(sessionState)
        resetMessageTimeout(sessionState)
        // NTP time gives the main message its createTime. For example, with createTime 1000 and
        // three sub-messages, those get 1001, 1002 and 1003.
        val createTime = ntpTimeManager.currentTimeMillis()
        var message = ChatMessageFactory.createChatMessage(
            sessionId, localMsgId, content, getLastSyncedMsgId(), createTime, msgSubtype
        )
        // Optional quote fields are copied only when given. For dynamicId, snapshot and sender, an
        // empty string counts as absent.
        if (quoteMsgId != null) {
            message = message.copy(quoteMsgId = quoteMsgId)
        }
        if (quoteMsgType != null) {
            message = message.copy(quoteMsgType = quoteMsgType)
        }
        if (quoteMsgSubtype != null) {
            message = message.copy(quoteMsgSubtype = quoteMsgSubtype)
        }
        if (!dynamicId.isNullOrEmpty()) {
            message = message.copy(dynamicId = dynamicId)
        }
        if (!quoteSnapshot.isNullOrEmpty()) {
            message = message.copy(quoteSnapshot = quoteSnapshot)
        }
        if (!quoteSender.isNullOrEmpty()) {
            message = message.copy(quoteSender = quoteSender)
        }
        // The user's message is stored before the request goes out, so it exists locally even if
        // the send later fails.
        localSource.insertChatMessage(message, getLastSyncedMsgId())

        // Sub-messages follow the main message, one millisecond apart.
        val subChatMessages = (subMessages ?: emptyList()).mapIndexed { index, req ->
            var subMessage = ChatMessageFactory.createChatMessage(
                sessionId, req.localMsgId, req.content, getLastSyncedMsgId(), createTime + index + 1L, req.msgSubtype
            )
            if (req.quoteMsgId != null) {
                subMessage = subMessage.copy(quoteMsgId = req.quoteMsgId)
            }
            if (req.quoteMsgType != null) {
                subMessage = subMessage.copy(quoteMsgType = req.quoteMsgType)
            }
            if (req.quoteMsgSubtype != null) {
                subMessage = subMessage.copy(quoteMsgSubtype = req.quoteMsgSubtype)
            }
            if (!req.dynamicId.isNullOrEmpty()) {
                subMessage = subMessage.copy(dynamicId = req.dynamicId)
            }
            if (!req.quoteSnapshot.isNullOrEmpty()) {
                subMessage = subMessage.copy(quoteSnapshot = req.quoteSnapshot)
            }
            if (!req.quoteSender.isNullOrEmpty()) {
                subMessage = subMessage.copy(quoteSender = req.quoteSender)
            }
            subMessage
        }
        for (subMessage in subChatMessages) {
            localSource.insertChatMessage(subMessage, getLastSyncedMsgId())
        }
        logger.debug("sendMessage userMsg saved to DB, localMsgId=$localMsgId", false)

        // suspendCoroutine turns the channel callback into a return value: RemoteResponseCallback
        // resumes it with the reply, and a failed request build resumes it at once with -1.
        // suspendCoroutine does not react to cancellation, so the coroutine stays suspended until
        // one of these resumes happens.
        val result = suspendCoroutine<XinYuResult<ChatMessage>> { continuation ->
            val req = ChatMsgReq(
                sessionId, localMsgId, 1, content, msgSubtype, sessionState.status, quoteMsgId,
                quoteMsgType, quoteMsgSubtype, quoteSnapshot, quoteSender, dynamicId, mentions,
                subMessages = subMessages
            )
            val bytes = try {
                MessageUtils.JsonConverter.encodeToString(ChatMsgReq.serializer(), req).toByteArray(Charsets.UTF_8)
            } catch (e: Exception) {
                LogTagPubSub.error("reqToByteArray error: " + Log.getStackTraceString(e))
                null
            }
            if (bytes == null) {
                LogTagMessageCenter.error("sendMessage($sessionId, $localMsgId): 请求构建失败")
                continuation.resume(XinYuResult.Failure(-1, "请求构建失败"))
            } else {
                // Sent on the session's channel with the message type "ChatMsgReq".
                remoteDataSource.pubSubManager.sendRequest(
                    remoteDataSource.getSessionChannelSubModel(sessionId),
                    "ChatMsgReq",
                    bytes,
                    RemoteResponseCallback(5, localMsgId, remoteDataSource, sessionId, continuation as Continuation<Any>)
                )
            }
        }

        when (result) {
            is XinYuResult.Success -> {
                val aiMessage = result.data
                logger.info("sendMessage success, aiMsgId=${aiMessage.msgId}, localMsgId=$localMsgId", true)
                // On success, the user's message is marked sent with the reply's relationId, or 0
                // when that is null. Each sub-message gets local status 1, then the AI reply is
                // stored.
                localSource.updateUserMsgSendSuccess(localMsgId, aiMessage.relationId ?: 0L, getLastSyncedMsgId())
                for (req in subMessages ?: emptyList()) {
                    localSource.updateMsgLocalStatusByLocalMsgId(req.localMsgId, 1, getLastSyncedMsgId())
                }
                localSource.insertChatMessage(aiMessage, getLastSyncedMsgId())
                // The read mark runs in the background, so the result returns without waiting for it.
                launchSafe { sendMessage32(sessionId) }
                unlockChat(sessionState)
                return result
            }
            is XinYuResult.Failure -> {
                val code = result.code
                val errorMessage = result.message
                logger.error("sendMessage failed($code): $errorMessage, localMsgId=$localMsgId")
                // Codes 1300 and 2001 delete the main and sub messages locally. Any other code
                // keeps them with local status 2. For example, code 500 leaves the rows with
                // status 2, while 1300 leaves no rows.
                if (code != 1300 && code != 2001) {
                    localSource.updateMsgLocalStatusByLocalMsgId(localMsgId, 2, getLastSyncedMsgId())
                    for (req in subMessages ?: emptyList()) {
                        localSource.updateMsgLocalStatusByLocalMsgId(req.localMsgId, 2, getLastSyncedMsgId())
                    }
                } else {
                    // For these codes the unsent messages are removed instead of kept.
                    localSource.deleteChatMessage(localMsgId, getLastSyncedMsgId())
                    for (req in subMessages ?: emptyList()) {
                        localSource.deleteChatMessage(req.localMsgId, getLastSyncedMsgId())
                    }
                }
                // The error is emitted after the local rows have been changed.
                errorFlow.emit(Triple(sessionId, code, errorMessage))
                unlockChat(sessionState)
                return result
            }
        }
    }


    suspend fun sendStreamMessage(
        sessionId: String, localMsgId: Long, content: String,
        parentId: Long?, mediaUrls: List<Long>?, msgType: Int?, subType: Int?,
        extra1: String?, extra2: String?
    ) {
        logger.info("sendStreamMessage sessionId=$sessionId, localMsgId=$localMsgId, contentLen=${content.length}", true)
        // A missing session only logs and returns; the caller gets no result. Results arrive
        // through SendStreamCallback, not as a return value.
        val s = sessions[sessionId] ?: run {
            logger.error("sendStreamMessage aborted: session not initialized")
            return
        }
        lockSession(s)
        // This uses the plain 180 s unlock timer, not resetMessageTimeout. Chunks that arrive
        // later call resetMessageTimeout, which replaces this timer.
        s.startMessageTimeoutJob()

        val currentUid = getLastSyncedMsgId()
        val now = ntpTimeManager.currentTimeMillis()
        // The user message is always created with subtype 0.
        var msg = ChatMessageFactory.createChatMessage(sessionId, localMsgId, content, currentUid, now, 0)
        // 只覆盖调用方实际传入的可选字段
        if (parentId != null) msg = msg.copy(quoteMsgId = parentId)
        if (msgType != null) msg = msg.copy(quoteMsgType = msgType)
        if (subType != null) msg = msg.copy(quoteMsgSubtype = subType)
        if (!extra1.isNullOrEmpty()) msg = msg.copy(quoteSnapshot = extra1)
        if (!extra2.isNullOrEmpty()) msg = msg.copy(quoteSender = extra2)
        localSource.insertChatMessage(msg, getLastSyncedMsgId())
        logger.debug("sendStreamMessage userMsg saved to DB, localMsgId=$localMsgId", false)

        // The session's status, which is the chatType set by enterSession or
        // updateSessionChatType, is sent as the request's chatType.
        val messageBusinessType = s.status
        val callback = SendStreamCallback(this, localMsgId, s, msg, sessionId)
        // mediaUrls is sent as mentionedCharacterIds, and streamingMode = true asks for the reply
        // in chunks.
        val request = ChatMsgReq(
            sessionId = sessionId, localMsgId = localMsgId, msgType = 1,
            content = content, chatType = messageBusinessType, quoteMsgId = parentId, quoteMsgType = msgType,
            quoteMsgSubtype = subType, quoteSnapshot = extra1, quoteSender = extra2, mentionedCharacterIds = mediaUrls, streamingMode = true
        )
        val bytes: ByteArray? = try {
            MessageUtils.JsonConverter.encodeToString(ChatMsgReq.serializer(), request).toByteArray(Charsets.UTF_8)
        } catch (e: Exception) {
            LogTagPubSub.error("reqToByteArray error: " + Log.getStackTraceString(e))
            null
        }
        if (bytes != null) {
            // ChannelMessageHandler receives the stream for this localMsgId and reports to
            // callback.
            remoteDataSource.pubSubManager.sendStream(
                remoteDataSource.getSessionChannelSubModel(sessionId), "ChatMsgReq", bytes,
                ChannelMessageHandler(sessionId, localMsgId, callback, remoteDataSource, 3)
            )
        } else {
            val errMsg = "请求构建失败"
            LogTagMessageCenter.error("sendStreamMessage($sessionId, $localMsgId): $errMsg")
            // A failed build goes to the same callback as a failed send, so the stored user
            // message is handled the same way.
            callback.onFailure(errMsg, -1, true)
        }
    }

    /**
     * Extension kept inside the repository so launchSafe, logger and unlockChat are in scope. It
     * replaces any running timer. On expiry it only unlocks; it changes no message status here.
     */
    fun SessionStreamState.startMessageTimeoutJob() {
        streamJob?.cancel()
        streamJob = null
        logger.info("startMessageTimeoutJob sessionId=$sessionId, timeout=180000ms", true)
        streamJob = launchSafe {
            // 超时仍未结束时解锁会话
            delay(180000L)
            unlockChat(this@startMessageTimeoutJob)
        }
    }

    fun openStreamingFlow(state: SessionStreamState, sessionId: String, messageId: Long) {
        logger.debug("startStreamingFlow sessionId=$sessionId, msgId=$messageId", false)
        // The id goes into pendingIds before the proxy opens the flow. handleSessionStreamingChunk
        // checks this set, and exitSession cancels every id in it.
        state.pendingIds.add(messageId)
        streamingProxy.startStreamingFlow(messageId, sessionId)
    }

    fun unlockChat(state: SessionStreamState) {
        logger.debug("unlockChat sessionId=${state.sessionId}", false)
        // Cancelling the timer stops an old expiry from firing after the stream is over. Calling
        // this twice has the same effect as calling it once.
        state.streamJob?.cancel()
        state.streamJob = null
        state.busy.value = false
    }

    fun unregisterSignalListener(listener: SignalCallback) {
        val pubSubManager = remoteDataSource.pubSubManager
        LogTagPubSub.info("unregisterSignalMsgListener listener=" + listener.javaClass.simpleName, true)
        // 从 PubSubManager 与 SDK 的监听表中移除该监听器
        pubSubManager.removeSignalListener(listener)
    }

    // ==================== 会话缓存 ====================
    fun updateSessionCache(sessions: List<ChatSession>) {
        // Incoming sessions are merged by sessionId into the cached ones; unknown ids are added
        // and cached sessions missing from the input are kept. If the input holds the same id
        // twice, the later entry is merged over the earlier one. The result is sorted newest
        // createTime first.
        val existingMap = cachedSessions.associateBy { it.sessionId }.toMutableMap()
        sessions.forEach { newSession ->
            val existing = existingMap[newSession.sessionId]
            val merged = if (existing != null) mergeSessionSnapshots(existing, newSession) ?: newSession else newSession
            existingMap[newSession.sessionId] = merged
        }
        cachedSessions.clear()
        cachedSessions.addAll(existingMap.values.sortedByDescending { it.createTime })
        notifySessionsChanged()
        launchSafe {
            // The incoming list is written as received, not the merged snapshots held in the
            // cache.
            localSource.insertOrUpdateSessions(sessions, getLastSyncedMsgId())
        }
    }

    fun updateSessionChatType(newChatType: Int, sessionId: String) {
        // Changes only the in-memory chatType. It is a no-op when the session is not entered or
        // the type is unchanged. exitSession later uses this value to rebuild the channel model.
        val s = sessions[sessionId]
        if (s == null) {
            logger.warn("updateSessionChatType: session $sessionId not found, skipping", false)
            return
        }
        if (s.status == newChatType) return
        logger.info("updateSessionChatType sessionId=$sessionId, ${s.status} -> $newChatType", true)
        s.status = newChatType
    }

    fun addMessageListener(listener: MessageListener) {
        this@MessageRepositoryImpl.messageListeners.add(listener)
        // The new listener gets the current snapshot right away.
        listener.submitMessages(this@MessageRepositoryImpl.cachedSessions.toList())
    }

    suspend fun claimRoleRelationUpgradePopup(noticeId: String): XinYuResult<ClaimRoleRelationUpgradePopupResp> {
        // The system language tag is sent along, so the popup text can be localised.
        val language = localeManager.getSystemLanguageTag()
        logger.debug("claimRoleRelationUpgradePopup noticeId=$noticeId, language=$language", false)
        return remoteDataSource.claimRoleRelationUpgradePopup(noticeId, language)
    }

    suspend fun clearLocalCacheByUid() {
        // The database, session list, message cache and deletion records are cleared, and
        // listeners get an empty list. Entered sessions in sessions and their subscriptions are
        // not touched.
        val uid = getLastSyncedMsgId()
        logger.info("clearLocalCacheByUid uid=$uid", true)
        // 1. 删本地历史消息与本地会话表
        localSource.clearAllLocalCache(getLastSyncedMsgId())
        // 2. 清会话列表
        this@MessageRepositoryImpl.cachedSessions.clear()
        // 3. 清内存缓存
        localMessageCache.clear()
        pendingRequestIds.clear()
        notifySessionsChanged()
    }

    fun closeStreamingFlow(state: SessionStreamState, messageId: Long) {
        logger.debug("closeStreamingFlow sessionId=${state.sessionId}, msgId=$messageId", false)
        state.pendingIds.remove(messageId)
        streamingProxy.closeFlow(messageId)
        // tryEmit does not suspend, so this can be called from non-suspending code such as
        // keepWaitingIfMessageStillGenerating's completion path.
        streamClosedFlow.tryEmit(Pair(state.sessionId, messageId))
    }

    suspend fun deleteLocalSession(sessionId: String): XinYuResult<Boolean> {
        logger.info("deleteLocalSession sessionId=$sessionId", true)
        // Local only, with no server call. If the database delete throws, the method returns -1
        // and the cache is left as it was.
        try {
            localSource.removeSession(sessionId = sessionId)
        } catch (e: Exception) {
            logger.error("deleteLocalSession failed: ${e.message}")
            return XinYuResult.Failure(-1, "本地数据库删除失败")
        }
        try {
            // 从会话缓存中移除该会话
            this@MessageRepositoryImpl.cachedSessions.removeAll { it.sessionId == sessionId }
            // This session's deletion records are dropped together with the cached session.
            pendingRequestIds.remove(sessionId)
            notifySessionsChanged()
            return XinYuResult.Success(true, "")
        } catch (e: Exception) {
            logger.error("deleteLocalSession failed: ${e.message}")
            return XinYuResult.Failure(-1, "本地数据库删除失败")
        }
    }


    suspend fun deleteMessage(messageId: Long, sessionId: String): XinYuResult<ChatMessage> {
        logger.info("deleteMessage sessionId=$sessionId, msgId=$messageId", isLocalFileLog = true)

        // Server delete over the session channel. It does not need an entered session and takes no
        // lock.
        val result = suspendCoroutine<XinYuResult<ChatMessage>> { continuation ->
            val req = ChatDeleteMsgReq(sessionId, messageId)
            val bytes = try {
                MessageUtils.JsonConverter.encodeToString(ChatDeleteMsgReq.serializer(), req).toByteArray(Charsets.UTF_8)
            } catch (e: Exception) {
                LogTagPubSub.warn("reqToByteArray error: " + Log.getStackTraceString(e))
                null
            }
            if (bytes == null) {
                LogTagMessageCenter.warn("deleteMessage($sessionId, $messageId): 请求构建失败")
                continuation.resume(XinYuResult.Failure(-1, "请求构建失败"))
            } else {
                remoteDataSource.pubSubManager.sendRequest(
                    remoteDataSource.getSessionChannelSubModel(sessionId),
                    "ChatDeleteMsgReq",
                    bytes,
                    RemoteResponseCallback(0, messageId, remoteDataSource, sessionId, continuation as Continuation<Any>),
                )
            }
        }

        when (result) {
            is XinYuResult.Success -> {
                val chatMessage = result.data
                logger.info("deleteMessage success, msgId=$messageId", isLocalFileLog = true)
                // The id is recorded before the local delete. A channel copy of this message that
                // arrives afterwards is then skipped by saveChannelMessage, or removed again if it
                // was inserted first.
                recordRequestId(messageId, sessionId)
                localSource.deleteChatMessage(messageId, getLastSyncedMsgId())
            }

            is XinYuResult.Failure -> {
                logger.warn("deleteMessage failed(${result.code}): ${result.message}, msgId=$messageId")
            }
        }
        return result
    }

    /**
     * 统一删除会话 接口
     * @param sessionId 会话id
     * @return [XinYuResult]
     */
    suspend fun deleteSessionUnified(sessionId: String): XinYuResult<Unit> {
        logger.info("deleteSessionUnified sessionId=$sessionId", isLocalFileLog = true)
        return try {
            // Local cleanup happens only when the server call succeeds. A thrown exception becomes
            // a -1 failure carrying the exception's message.
            val result = dataSource.deleteShortChatSession(ChatDeleteSessionRequest(sessionId))
            if (result.isSuccess()) {
                // 清理内存 + 持久化 + 通知 UI 层
                localSource.removeSession(sessionId)
                cachedSessions.removeAll { it.sessionId == sessionId }
                notifySessionsChanged()
                logger.info("deleteSessionUnified success sessionId=$sessionId", isLocalFileLog = true)
                XinYuResult.Success(Unit, result.message ?: "")
            } else {
                logger.error("deleteSessionUnified failed (${result.code}): ${result.message}", isLocalFileLog = false)
                XinYuResult.Failure(result.code ?: -1, result.message ?: "未知错误")
            }
        } catch (e: Exception) {
            logger.warn("deleteSessionUnified exception: ${e.message}")
            XinYuResult.Failure(-1, e.message ?: "未知错误")
        }
    }

    /**
     * 解散群聊
     * - 成功后清理本地内存 + 持久化 + 通知 UI 层
     */
    suspend fun disbandGroupChat(sessionId: String): XinYuResult<Unit> {
        logger.info("disbandGroupChat sessionId=$sessionId", isLocalFileLog = true)
        return try {
            // Same flow as deleteSessionUnified, using the group-chat disband request.
            val result = dataSource.disbandGroupChat(GroupChatDisbandRequest(sessionId))
            if (result.isSuccess()) {
                localSource.removeSession(sessionId)
                cachedSessions.removeAll { it.sessionId == sessionId }
                notifySessionsChanged()
                logger.info("disbandGroupChat success sessionId=$sessionId", isLocalFileLog = true)
                XinYuResult.Success(Unit, result.message ?: "")
            } else {
                logger.error("disbandGroupChat failed (${result.code}): ${result.message}", isLocalFileLog = false)
                XinYuResult.Failure(result.code ?: -1, result.message ?: "未知错误")
            }
        } catch (e: Exception) {
            logger.warn("disbandGroupChat exception: ${e.message}")
            XinYuResult.Failure(-1, e.message ?: "未知错误")
        }
    }

    /**
     * 点踩消息
     * @param sessionId 会话id
     * @param messageId 消息id
     * @param confirm 是否确认
     * @param dislikeReason 点踩原因
     * @return [XinYuResult]
     */
    suspend fun dislikeMessage(
        sessionId: String,
        messageId: Long,
        confirm: Boolean,
        dislikeReason: String?,
    ): XinYuResult<ChatMessage> {
        logger.debug("dislikeMessage sessionId=$sessionId, msgId=$messageId, confirm=$confirm, dislikeReason=$dislikeReason", isLocalFileLog = false)

        // Feedback type 2 is used for a dislike and 1 for a like. confirm and the reason are
        // passed as flag and content.
        val result = remoteDataSource.feedbackMessage(sessionId, messageId, 2, confirm, dislikeReason)

        if (result is XinYuResult.Failure) {
            logger.error("dislikeMessage failed(${result.code}): ${result.message}, msgId=$messageId", isLocalFileLog = false)
            return result
        }

        val rawMsg = (result as XinYuResult.Success).data

        logger.debug("dislikeMessage success, msgId=$messageId, upvote=${rawMsg.upvote}, respond=${rawMsg.respond}", isLocalFileLog = false)

        // Only upvote and respond from the server's reply are written back; the rest of the local
        // row is unchanged.
        localSource.chatMessageDao.updateMsgFeedbackStatus(messageId, rawMsg.upvote, rawMsg.respond, getLastSyncedMsgId())

        return result
    }

    suspend fun editMessage(
        sessionId: String,
        messageId: Long,
        content: String,
    ): XinYuResult<ChatMessage> {
        logger.info("editMessage sessionId=$sessionId, msgId=$messageId", isLocalFileLog = true)
        val sessionState = sessions[sessionId]
        if (sessionState == null) {
            val failure = XinYuResult.Failure<ChatMessage>(-1, "会话未初始化")
            logger.warn("editMessage failed: session not initialized")
            return failure
        }
        // Locked without a timer. The single unlock after the result covers both branches, so the
        // session stays locked only while the request is waiting.
        lockSession(sessionState)

        val result = suspendCoroutine<XinYuResult<ChatMessage>> { continuation ->
            val req = EditMessageReq(messageId, content, sessionId)
            val bytes = try {
                MessageUtils.JsonConverter.encodeToString(EditMessageReq.serializer(), req).toByteArray(Charsets.UTF_8)
            } catch (e: Exception) {
                LogTagPubSub.warn("reqToByteArray error: " + Log.getStackTraceString(e))
                null
            }
            if (bytes == null) {
                LogTagMessageCenter.warn("editMessage($sessionId, $messageId): 请求构建失败")
                continuation.resume(XinYuResult.Failure(-1, "请求构建失败"))
            } else {
                remoteDataSource.pubSubManager.sendRequest(
                    remoteDataSource.getSessionChannelSubModel(sessionId),
                    "EditMessageReq",
                    bytes,
                    RemoteResponseCallback(1, messageId, remoteDataSource, sessionId, continuation as Continuation<Any>),
                )
            }
        }
        when (result) {
            is XinYuResult.Success -> {
                val rawMsg = result.data
                logger.info("editMessage success, msgId=$messageId", isLocalFileLog = true)

                // The text the user sent is stored, not the content of the server's reply, and
                // local status is set to 1.
                localSource.updateMsgLocalStatusAndContentByMsgId(messageId, 1, content, getLastSyncedMsgId())
            }

            is XinYuResult.Failure -> {
                logger.warn("editMessage failed(${result.code}): ${result.message}, msgId=$messageId")
                // On failure the local message is left unchanged; only the error is emitted.
                errorFlow.emit(Triple(sessionId, result.code, result.message))
            }
        }
        unlockChat(sessionState)

        return result
    }


    fun enterSession(chatType: Int, sessionId: String) {
        logger.info("enterSession sessionId=$sessionId, chatType=$chatType", true)
        // Any earlier state for this session is torn down first, so entering twice leaves only one
        // subscription, listener and writer.
        exitSession(sessionId)

        // The channel model is built from chatType and sessionId. exitSession rebuilds it from the
        // same pair to remove the listener.
        val subModel = remoteDataSource.createSessionSubModel(chatType, sessionId)
        remoteDataSource.pubSubManager.subscribeChannel(subModel)

        val store = MessageStore(this@MessageRepositoryImpl, sessionId)
        remoteDataSource.pubSubManager.addChannelListener(subModel, store)
        // Entering the chat reads it on the server too (ChatReadReq), not only on the device.
        remoteDataSource.markMessageAsRead(sessionId)

        val state = SessionStreamState(
            sessionId = sessionId,
            status = chatType,
            store = store
        )

        // The state is published before its writer coroutine starts.
        sessions[sessionId] = state
        // 启动 DB 写入消费者
        state.pendingJob?.cancel()
        // One consumer drains the session's DbWriteEvents in order (LocalMessageSaver writes each
        // content back by msgId). The loop ends when exitSession closes the channel.
        state.pendingJob = launchSafe {
            val saver = LocalMessageSaver(this@MessageRepositoryImpl)
            // The loop ends when exitSession closes the channel, or when it cancels pendingJob.
            for (event in state.channel) {
                saver.emit(event)
            }
        }
    }

    // ========== 会话退出清理 ==========
    /**
     * 退出指定会话并清理：
     *  1. 结束该会话仍在进行中的流式消息；
     *  2. 取消本地协程并关闭 DB 写入通道；
     *  3. 移除监听器；
     *  4. 清理该订阅的本地状态并取消订阅；
     *  5. 清理 sessionSubModels 中指向该 SubModel 的条目。
     */
    fun exitSession(sessionId: String) {
        // An unknown session returns at once. Removing the state first means later lookups in
        // sessions already miss it while cleanup runs.
        val state = sessions.remove(sessionId) ?: return
        logger.info("exitSession sessionId=$sessionId, activeStreaming=${state.pendingIds.size}", true)

        // 1. 结束进行中的流式消息
        for (msgId in state.pendingIds) {
            // Every message with an open flow is cancelled in the proxy. pendingIds is not
            // cleared, but the whole state is discarded.
            streamingProxy.cancelStream(msgId)
        }

        // 2. 取消本地协程并关通道
        state.streamJob?.cancel()
        state.streamJob = null
        // The session is left unlocked, so a later enterSession starts from a free state.
        state.busy.value = false
        state.pendingJob?.cancel()
        state.pendingJob = null
        // Closing the channel ends the writer loop started in enterSession.
        state.channel.close()

        // 3. 移除监听器
        val subModel = remoteDataSource.createSessionSubModel(state.status, sessionId)
        remoteDataSource.pubSubManager.removeChannelListener(subModel, state.store)

        // 4. 取消订阅
        val pubSubManager = remoteDataSource.pubSubManager
        LogTagPubSub.info("取消订阅: $subModel", true)
        // The channel key is used to clear every per-channel table of PubSubManager directly.
        val key = PubSubManager.channelKey(subModel)
        pubSubManager.subModels.remove(key)
        pubSubManager.unsubscribeCallbacks.remove(key)
        pubSubManager.channelListeners.remove(key)
        pubSubManager.connectedChannels.remove(key)
        pubSubManager.retryCounts.remove(key)
        pubSubManager.activeJobs.remove(key)?.cancel()
        pubSubManager.subStatusMap.remove(key)
        pubSubManager.subStatusMap.remove(key)
        val registrationCache = pubSubManager.batchLimiter
        // Registrations are removed under the batchLimiter lock, which guards that table.
        val registration = synchronized(registrationCache) {
            registrationCache.registrations.remove(key)
        }
        if (registration != null) {
            val subscription = registration.callback as ChannelSubscription?
            if (subscription != null) {
                pubSubManager.pubSubClient.removeMessageCallback(subModel, subscription)
            }
        }
        // 同一订阅的取消请求只允许一个在执行
        if (!pubSubManager.unsubscribingKeys.add(key)) {
            LogTagPubSub.info("取消订阅跳过：已有请求执行中 $subModel", true)
        } else {
            pubSubManager.pubSubClient.unsubscribe(
                subModel,
                com.calnonia.yuliyuli.pubsub.UnsubscribeCallback(subModel, pubSubManager, key)
            )
        }

        // 5. 清理 sessionSubModels 中指向该 SubModel 的条目
        remoteDataSource.sessionSubModels.entries.removeAll { it.value == subModel }
    }

    /**
     * 分页读取本地消息；本地不足一页且允许远端兜底时，从远端补齐。
     */
    suspend fun loadPagingMessages(
        sessionId: String,
        beforeCreateTime: Long? = null,
        beforeMessageKey: String? = null,
        beforeLocalId: Long? = null,
        pageSize: Int = 30,
        allowRemote: Boolean = true,
    ): PagingResult {
        logger.debug(
            "getPagingMsg sessionId=$sessionId, msgId=$beforeCreateTime, localMsgId=$beforeLocalId, pageSize=$pageSize, remoteBackfill=$allowRemote",
            false
        )
        // The local database is always read first, with the caller's before-cursor and page size.
        val localMessages = localSource.getPagingMessages(sessionId, beforeCreateTime, beforeMessageKey, beforeLocalId, pageSize)
        logger.debug("getPagingMsg localCount=${localMessages.size}", false)
        // A full local page, or remote disabled, returns the local rows as they are. For example,
        // with pageSize 30, 30 local rows give hasMore true, and 12 rows with allowRemote false
        // give hasMore false.
        if (localMessages.size >= pageSize || !allowRemote) {
            return PagingResult(localMessages.size >= pageSize, localMessages, false)
        }

        // 远端游标：本地列表中最后一条带服务端 msgId 的消息，否则用传入的 msgId
        val cursor = localMessages.lastOrNull { it.msgId > 0L }?.msgId ?: beforeCreateTime ?: 0L
        logger.info("getPagingMsg 本地不足(${localMessages.size}<$pageSize)，远端兜底 cursor=$cursor", true)
        // For example, if the last local row with a server id has msgId 480, the remote request
        // starts from 480. With none, beforeCreateTime is used, or else 0.
        val success = when (val result = remoteDataSource.queryHistoryMessage(sessionId, cursor, pageSize)) {
            is XinYuResult.Success -> result
            is XinYuResult.Failure -> {
                logger.warn("getPagingMsg 远端兜底失败(${result.code}): ${result.message}", false)
                // A remote failure still returns the local rows, with the third flag set to true.
                return PagingResult(false, localMessages, true)
            }
        }
        val remoteStatus = success.msg
        val remoteMessages: List<ChatMessage> = success.data
        val copied = remoteMessages.map { it.copy(localStatus = MessageLocalState(resolveLocalStatus(it, true))) }
        val localCount = localSource.chatMessageDao.getMessageCount(sessionId)
        val hasMore = remoteStatus == "hasMore"
        // At 1000 local rows, remote rows are merged only in memory. They are matched against
        // local rows by id string, or else by a positive localMsgId. Remote rows without an id
        // string are dropped, and the result is sorted by msgId, newest first.
        if (localCount >= 1000) {
            // 本地消息已达上限：远端数据只在内存中与本地合并，不写 DB
            val fresh = copied.filter { remote ->
                remote.messageIdString() != null && localMessages.none { local ->
                    val localKey = local.messageIdString()
                    val remoteKey = remote.messageIdString()
                    if (localKey != null && remoteKey != null) {
                        localKey == remoteKey
                    } else {
                        local.localMsgId > 0L && local.localMsgId == remote.localMsgId
                    }
                }
            }
            val merged = (fresh + localMessages).sortedWith(compareByDescending<ChatMessage> { it.msgId })
            logger.info(
                "getPagingMsg 远端兜底(不写DB): remote=${remoteMessages.size}, merged=${merged.size}, hasMore=$hasMore",
                true
            )
            return PagingResult(hasMore, merged, false)
        }
        // Below the cap, remote rows are stored, the session is trimmed to 1000, and the same page
        // is read again. The result therefore has the database's order and contents.
        for (message in copied) {
            localSource.insertChatMessage(message, getLastSyncedMsgId())
        }
        localSource.trimCacheIfNeeded(sessionId, 1000)
        val fresh = localSource.getPagingMessages(sessionId, beforeCreateTime, beforeMessageKey, beforeLocalId, pageSize)
        logger.info(
            "getPagingMsg 远端兜底(写DB): remote=${remoteMessages.size}, fresh=${fresh.size}, hasMore=$hasMore",
            true
        )
        // hasMore is true if the server said so, or if the reread page is full.
        return PagingResult(hasMore || fresh.size >= pageSize, fresh, false)
    }


    /**
     * Pulls history from the newest message back to the session's last synced msgId, up to 50
     * pages. Every batch is stored as it arrives, then the sync point is advanced and the session
     * trimmed. It returns the fetched messages with duplicates merged, anything at or below the
     * old sync point removed, and the rest sorted in ascending order.
     */
    suspend fun getRemotePagingMsg(
        sessionId: String,
        pageSize: Int
    ): List<ChatMessage> {
        logger.info("getRemotePagingMsg sessionId=$sessionId, pageSize=$pageSize", true)
        // This is the per-session sync point from the database, not the user id returned by
        // getLastSyncedMsgId.
        val lastSyncedMsgId = localSource.getSessionLastSyncedMsgId(sessionId)
        logger.debug("getRemotePagingMsg lastSyncedMsgId=$lastSyncedMsgId", false)

        val accumulatedMessages = mutableListOf<ChatMessage>()
        val cursor = Ref.LongRef()
        val reachedSyncPoint = Ref.BooleanRef()
        // For example, with pageSize 30, at most 1500 messages are fetched in one call.
        val maxPages = 50
        var pageCount = 0

        // loadBatch returns true once paging should stop
        var finished = loadBatch(sessionId, cursor, pageSize, accumulatedMessages, reachedSyncPoint, lastSyncedMsgId, true)
        pageCount++
        if (!finished) {
            // The first page has already been counted, so the loop can fetch at most 49 more.
            while (pageCount < maxPages) {
                finished = loadBatch(sessionId, cursor, pageSize, accumulatedMessages, reachedSyncPoint, lastSyncedMsgId, false)
                pageCount++
                if (finished) break
            }
            if (pageCount >= maxPages) {
                logger.warn("getRemotePagingMsg 达到最大拉取页数($maxPages)，停止 gap-fill", true)
            }
        }

        // Runs after paging has stopped for any reason other than an exception.
        localSource.updateSessionLastSyncedMsg(sessionId)
        localSource.trimCacheIfNeeded(sessionId, 1000)

        // Sorted by msgId ascending, then localMsgId, then requestId, so rows still without a
        // server id (msgId 0) come first.
        val messageSortComparator = compareBy<ChatMessage> { it.msgId }
            .thenBy { it.localMsgId }
            .thenBy { it.requestId }

        val mappedMessages = accumulatedMessages
        val mergedMessages = mutableListOf<ChatMessage>()
        val messageKeyIndex = HashMap<String, Int>(mappedMessages.size)
        val localToMergedIndex = HashMap<Long, Int>(mappedMessages.size)
        // Each message is matched to an earlier one by id string, or else by a positive
        // localMsgId. A match is replaced only when the earlier entry had no id string and this
        // one has. For example, a local row (localMsgId 7, no server id) followed by the server
        // row (localMsgId 7, msgId 900) keeps only the server row.
        for (message in mappedMessages) {
            val messageKey = message.messageIdString()
            val existingIndex = when {
                messageKey != null -> messageKeyIndex[messageKey]
                else -> null
            } ?: message.localMsgId.takeIf { it > 0 }?.let(localToMergedIndex::get)

            val mergedIndex = existingIndex?.also { index ->
                val existing = mergedMessages[index]
                if (existing.messageIdString() == null && messageKey != null) {
                    mergedMessages[index] = message
                }
            } ?: mergedMessages.size.also {
                mergedMessages += message
            }
            if (messageKey != null) messageKeyIndex.putIfAbsent(messageKey, mergedIndex)
            message.localMsgId.takeIf { it > 0 }?.let { localToMergedIndex.putIfAbsent(it, mergedIndex) }
        }

        // Rows at or below the old sync point are already local and are removed. Rows with msgId 0
        // always stay.
        val sortedMessages = if (lastSyncedMsgId > 0) {
            mergedMessages
                .filterNot { it.msgId > 0 && it.msgId <= lastSyncedMsgId }
                .sortedWith(messageSortComparator)
        } else {
            mergedMessages.sortedWith(messageSortComparator)
        }

        logger.info("getRemotePagingMsg fetched ${mappedMessages.size} total, ${sortedMessages.size} new, reachedSyncPoint=${reachedSyncPoint.element}", true)
        return sortedMessages
    }

    /**
     * Returns the current user id from userSource. Every local read and write in this class passes
     * it as the owner key.
     */
    fun getLastSyncedMsgId(): Long = userSource.userId.value

    /**
     * A chat message from the session channel (MessageStore): stored, emitted and the session marked
     * read. A message deleted on this device meanwhile is skipped, or its row removed again when the
     * delete raced with the insert. (Its compiled state machine is ChatMessageStoreHandler.)
     */
    suspend fun saveChannelMessage(store: MessageStore, message: ChatMessage) {
        val sessionId = store.sessionId
        // The session id is the lookup key. It is checked again after the insert because a delete
        // can be recorded while the insert runs.
        if (isMessageTracked(sessionId, message)) {
            logger.info("频道ChatMessage 落库前发现已删除，跳过 msgId=${message.msgId}", true)
            return
        }
        localSource.insertChatMessage(message, getLastSyncedMsgId())
        if (isMessageTracked(sessionId, message)) {
            logger.info("频道ChatMessage 落库后发现已删除，清理并跳过 msgId=${message.msgId}", true)
            localSource.deleteChatMessage(message.msgId, getLastSyncedMsgId())
            return
        }
        loadingStateFlow.emit(message)
        remoteDataSource.markMessageAsRead(sessionId)
    }

    /** A message the server deleted (status 10): removed locally, then emitted. (State machine: ChatMessageHandler.) */
    suspend fun notifyMessageDeleted(message: ChatMessage) {
        localSource.deleteChatMessage(message.msgId, getLastSyncedMsgId())
        loadingStateFlow.emit(message)
    }

    /** An AI upvote push: the message shows the AI's upvote for the current user. (State machine: AiUpvoteMessageHandler.) */
    suspend fun onReceiveAiUpvoteMessage(message: AiUpvoteMessage) {
        localSource.chatMessageDao.updateMsgShowAiUpvote(message.msgId, true, getLastSyncedMsgId())
    }

    suspend fun handleRefreshWithAnswering(sessionId: String) {
        val lastMsg = localSource.getLastChatMsg(sessionId)
        // Nothing happens when there is no last message, its local status is not valid, or the
        // session is not entered.
        if (lastMsg == null || !ChatLongClickAction.isLocalStatusValid(lastMsg.localStatus)) return
        val state = sessions[sessionId] ?: return
        logger.info("handleRefreshWithAnswering: msgId=${lastMsg.msgId}, isStreaming=${lastMsg.isStreaming == 1}", true)

        lockSession(state)
        // A streaming last message reopens its flow and asks the server to resume by requestId.
        // ResumeStreamCallback handles the outcome.
        if (lastMsg.isStreaming == 1) {
            resetMessageTimeout(state)
            openStreamingFlow(state, sessionId, lastMsg.msgId)
            val msgId = lastMsg.msgId
            remoteDataSource.resumeStreamMessage(
                sessionId,
                lastMsg.requestId,
                ResumeStreamCallback(msgId, state, this, sessionId)
            )
            return
        }
        // Otherwise the session stays locked until the timer expires or a later unlock clears it.
        resetMessageTimeout(state)
    }

    suspend fun likeMessage(sessionId: String, messageId: Long, confirm: Boolean): XinYuResult<ChatMessage> {
        logger.debug("likeMessage sessionId=$sessionId, msgId=$messageId, confirm=$confirm", false)
        // Type 1 marks a like; no content is sent.
        val result = remoteDataSource.feedbackMessage(
            sessionId = sessionId,
            msgId = messageId,
            type = 1,
            flag = confirm,
            content = null
        )
        when (result) {
            is XinYuResult.Success -> {
                val msg = result.data
                logger.debug("likeMessage success, msgId=$messageId, upvote=${msg.upvote}, respond=${msg.respond}", false)
                // The like state is written back from the server's reply.
                localSource.chatMessageDao.updateMsgFeedbackStatus(
                    messageId, msg.upvote, msg.respond, getLastSyncedMsgId()
                )
            }
            is XinYuResult.Failure -> {
                logger.warn("likeMessage failed(${result.code}): ${result.message}, msgId=$messageId", false)
            }
        }
        return result
    }

    suspend fun loadMoreSessions(): Boolean {
        // A no-op that returns false when no more pages are known.
        if (!hasMore) return false
        val cursor = retryCount
        logger.info("loadMoreSessions cursor=$cursor", true)

        // resumed is shared by resumeOnce, the parser and the cancellation handler. Whichever sets
        // it first wins, so the continuation is resumed at most once, and after cancellation no
        // later resume is made.
        val result = suspendCancellableCoroutine<XinYuResult<Pair<List<ChatSession>, Boolean>>> { cont ->
            val resumed = AtomicBoolean(false)
            cont.invokeOnCancellation { if (resumed.compareAndSet(false, true)) { } }
            val req = SessionListReq(cursor = cursor, pageSize = 100)
            val reqByteArray = try {
                MessageUtils.JsonConverter.encodeToString(SessionListReq.serializer(), req).toByteArray()
            } catch (e: Exception) { LogTagPubSub.error("reqToByteArray error: ${Log.getStackTraceString(e)}"); null }
            if (reqByteArray == null) {
                LogTagMessageCenter.error("loadSessionsPage: 请求构建失败")
                remoteDataSource.resumeOnce(cont, XinYuResult.Failure(-1, "请求构建失败"), resumed); return@suspendCancellableCoroutine
            }
            remoteDataSource.pubSubManager.sendRequest(
                remoteDataSource.pubSubManager.sessionListChannel.toSubModel(), "SessionListReq", reqByteArray,
                object : MessageCallback {
                    // The reply is parsed with the cursor of this request, and the parser resumes
                    // the coroutine itself.
                    override fun onMessage(msg: ChannelMessage) { remoteDataSource.parseSessionListResp(cursor, String(msg.content, Charsets.UTF_8), remoteDataSource, cont, resumed) }
                    override fun onFail(code: Int, msg: String?) { remoteDataSource.resumeOnce(cont, XinYuResult.Failure(code, msg ?: ""), resumed) }
                }
            )
        }
        when (result) {
            is XinYuResult.Success -> {
                // This hasMore is a local that shadows the property inside this branch only.
                val (sessions, hasMore) = result.data
                logger.info("loadMoreSessions cursor=$cursor 成功，获取到 ${sessions.size} 个会话，hasMore=${hasMore}", true)
                // The page is written here, and updateSessionCache launches its own write of the
                // same list.
                localSource.insertOrUpdateSessions(sessions, getLastSyncedMsgId())
                updateSessionCache(sessions)
                // The cursor moves forward only on success. After a failure, the next call asks
                // for the same page again.
                retryCount = cursor + 1
                this.hasMore = hasMore
            }
            is XinYuResult.Failure -> {
                logger.error("loadMoreSessions cursor=$cursor 失败(${result.code}): ${result.message}")
            }
        }
        // Returns the property: the value just stored on success, or the unchanged value after a
        // failure.
        return hasMore
    }
}
