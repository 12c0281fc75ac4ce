package com.calnonia.yuliyuli.data.message.repository

import com.calnonia.yuliyuli.core.locale.LocaleManager
import com.calnonia.yuliyuli.core.repository.BaseRepository
import com.calnonia.yuliyuli.core.util.log.LogTagChat
import com.calnonia.yuliyuli.core.util.net.NetworkUtil
import com.calnonia.yuliyuli.core.util.time.NtpTimeManager
import com.calnonia.yuliyuli.data.message.source.GroupChatRemoteDataSourceImpl
import com.calnonia.yuliyuli.data.message.source.local.MessageLocalDataSourceImpl
import com.calnonia.yuliyuli.data.message.source.remote.MessageRemoteDataSourceImpl
import com.calnonia.yuliyuli.data.roleinfo.repository.RoleInfoRepositoryImpl
import com.calnonia.yuliyuli.data.user.source.UserLocalDataSourceImpl
import com.calnonia.yuliyuli.pubsub.StreamingMessageProxy
import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage
import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessageChunk
import com.calnonia.yuliyuli.pubsub.model.bean.ChatSession
import com.calnonia.yuliyuli.pubsub.model.bean.ChatSessionUpdatePush
import com.obratec.pubsubsdk.stream.StreamingStatus
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import util.messageKey

class MessageRepositoryImpl(
    private val localDataSource: MessageLocalDataSourceImpl,
    private val remoteDataSource: MessageRemoteDataSourceImpl,
    private val groupChatRemoteDataSource: GroupChatRemoteDataSourceImpl,
    roleInfoRepository: RoleInfoRepositoryImpl,
    private val userLocalDataSource: UserLocalDataSourceImpl,
    private val ntpTimeManager: NtpTimeManager,
    private val localeManager: LocaleManager,
    private val networkUtil: NetworkUtil,
) : BaseRepository() {

    private val logger = LogTagChat
    private val sessions = ConcurrentHashMap<Long, RepositorySession>()

    private val _loadingState = MutableStateFlow(false)
    /**
     * The extra buffer lets tryEmit queue up to 16 values without suspending while collectors lag.
     */
    private val _loadingStateFlow = MutableSharedFlow<MessageEvent>(extraBufferCapacity = 16)
    val loadingStateFlow: SharedFlow<MessageEvent> = _loadingStateFlow
    private val _messageEventsFlow = MutableSharedFlow<MessageEvent>(extraBufferCapacity = 8)
    val messageEventsFlow: SharedFlow<MessageEvent> = _messageEventsFlow
    private val _chunkEventsFlow = MutableSharedFlow<ChunkEvent>(extraBufferCapacity = 64)
    val chunkEventsFlow: SharedFlow<ChunkEvent> = _chunkEventsFlow
    private val _dislikeFlow = MutableSharedFlow<DislikeEvent>(extraBufferCapacity = 16)
    val dislikeFlow: SharedFlow<DislikeEvent> = _dislikeFlow
    private val _editFlow = MutableSharedFlow<EditEvent>(extraBufferCapacity = 16)
    val editFlow: SharedFlow<EditEvent> = _editFlow
    private val _errorFlow = MutableSharedFlow<ErrorEvent>(extraBufferCapacity = 8)
    val errorFlow: SharedFlow<ErrorEvent> = _errorFlow

    private val _activeSessionState = MutableStateFlow<Long?>(null)
    val activeSessionFlow: StateFlow<Long?> = _activeSessionState.asStateFlow()

    private val _draftFlow = MutableStateFlow<String?>(null)
    val draftFlow = _draftFlow.asStateFlow()

    private val _messageEvents = MutableStateFlow<List<MessageEvent>?>(null)
    val messageEvents = _messageEvents.asStateFlow()

    private val _incomingMessages = MutableStateFlow<List<MessageEntity>?>(null)
    val incomingMessages = _incomingMessages.asStateFlow()

    private val _connectedState = MutableStateFlow(false)
    val connectedFlow = _connectedState.asStateFlow()

    private val _aiStatus = MutableStateFlow(false)

    private var initialized = false

    private val streamingProxy: StreamingMessageProxy = StreamingMessageProxy { }

    private val messageListeners = ArrayList<MessagePushListener>()
    private val messageQueue = ArrayList<MessageEvent>()
    private val cachedSessions = CopyOnWriteArrayList<ChatSession>()
    private val localMessageCache = ConcurrentHashMap<String, List<MessageEntity>>()
    private val pendingRequestIds = ConcurrentHashMap<String, MutableSet<String>>()
    private var retryCount = 1

    /* ── 流式缓冲 ── */
    private val chunkBuffer = StreamingChunkBuffer { msgId, text ->
        applyFullMessage(msgId, text)
    }

    /* ── push 分发 ── */
    private val pushDispatcherKind0 = ChannelPushDispatcher { handleChatSessionUpdatePush(it) }
    private val pushDispatcherKind1 = ChannelPushDispatcher { handleAiStatusPush(it) }

    /* ── Session 监听 ── */
    private val sessionListener = object : com.calnonia.yuliyuli.data.message.repository.SessionStreamListener {
        override fun onChunkReceived(frame: ChatMessageChunk) {}
        override fun onSessionFinished(sessionId: String, content: String) {}
        override fun onSessionError(sessionId: String, error: String) {}
    }
    private val active = AtomicBoolean(false)

    /* ════════════════════════════════ companion（纯函数区） ════════════════════════════════ */

    companion object {
        private const val CHAT_TYPE_AI = 0

        // Blank or missing push content keeps the fallback, which may be null. The send time falls
        // through lastMsgTime, then updateTime, then the fallback's sendTime, then createTime.
        // With all three null and createTime 1000, sendTime is 1000.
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
                role = 1,
                status = 0,
                msgType = 1,
            )
        }

        // Every field comes from pushMsg, except that blank names or avatars and a null background
        // keep the previous snapshot's values.
        fun mergeSessionSnapshots(prev: ChatSession, pushMsg: ChatSession): ChatSession =
            pushMsg.copy(
                characterName = pushMsg.characterName.ifBlank { prev.characterName },
                characterAvatarUrl = pushMsg.characterAvatarUrl.ifBlank { prev.characterAvatarUrl },
                backgroundImageUrl = pushMsg.backgroundImageUrl
                    ?: prev.backgroundImageUrl,
            )

        // " a " becomes "a"; null, "" and "  " all become null, so they chain with ?: as missing.
        fun normalizePushText(value: String?): String? =
            value?.trim()?.takeIf { it.isNotEmpty() }
    }

    /* ── 通道推送处理 ── */

    private fun handleChatSessionUpdatePush(pushMsg: ChatSessionUpdatePush) {
        logger.info("handleChatSessionUpdatePush sessionId=${pushMsg.sessionId}, unread=${pushMsg.unreadCount}", true)
        val cached = cachedSessions
        // Sessions match on sessionId. A hit is replaced at the same index, and a miss is inserted
        // at the front.
        val existingIdx = cached.indexOfFirst { it.sessionId == pushMsg.sessionId }
        if (existingIdx >= 0) {
            val prev = cached[existingIdx]
            // A null unreadCount keeps the cached count, while a new session below starts at 0.
            val unreadCount = pushMsg.unreadCount ?: prev.unreadCount
            // Name precedence is characterName, then sessionName, then the cached name. Blank push
            // values count as absent.
            val charName = normalizePushText(pushMsg.characterName)
                ?: normalizePushText(pushMsg.sessionName)
                ?: prev.characterName
            val charAvatarUrl = normalizePushText(pushMsg.characterAvatarUrl)
                ?: prev.characterAvatarUrl
            val updated = prev.copy(
                unreadCount = unreadCount,
                latestMessage = buildLatestMessage(pushMsg, prev.latestMessage, prev.createTime),
                characterName = charName,
                characterAvatarUrl = charAvatarUrl,
            )
            // The in-memory cache and listeners are updated before the local save runs, so
            // observers can see a session that has not been persisted yet.
            cached[existingIdx] = updated
            notifySessionsChanged()
            launchSafe { localDataSource.saveSession(updated) }
            return
        }
        // A push without chatType is treated as an AI chat (0).
        val chatType = pushMsg.chatType ?: CHAT_TYPE_AI
        // Without updateTime, the creation time uses the device clock, not ntpTimeManager.
        val createTime = pushMsg.updateTime ?: System.currentTimeMillis()
        val newSession = ChatSession(
            sessionId = pushMsg.sessionId,
            characterId = pushMsg.characterId ?: 0L,
            createTime = createTime,
            unreadCount = pushMsg.unreadCount ?: 0,
            chatType = chatType,
            characterName = normalizePushText(pushMsg.characterName)
                ?: normalizePushText(pushMsg.sessionName) ?: "",
            characterAvatarUrl = normalizePushText(pushMsg.characterAvatarUrl) ?: "",
            latestMessage = buildLatestMessage(pushMsg, null, createTime)
        )
        // New sessions are placed first in the list.
        cached.add(0, newSession)
        notifySessionsChanged()
        launchSafe { localDataSource.saveSession(newSession) }
    }

    /**
     * 处理会话的流式 chunk，并在流结束或失败时解锁会话。
     */
    private fun handleSessionStreamingChunk(
        state: SessionStreamState,
        streamingStatus: StreamingStatus,
        chunk: ChatMessageChunk,
        sessionId: String
    ) {
        logger.info("streamingChunk sessionId=$sessionId, msgId=${chunk.msgId}, streamStatus=$streamingStatus, chunkStatus=${chunk.status}, isLast=${chunk.isLast}, chunkIndex=${chunk.chunkIndex}, contentLen=${chunk.content.length}, content=${chunk.content.take(80)}", true)
        // A chunk with status 1 that is also the last one is a failed stream. It unlocks the chat
        // and returns before the timeout reset and flow setup below, so a failed message never
        // reopens a streaming flow.
        if (chunk.status == 1 && chunk.isLast) {
            logger.warn("streamingChunk FAILED: msgId=${chunk.msgId}, chunkIndex=${chunk.chunkIndex}, fullContent=${chunk.content}")
            launchSafe { failStreamingChunk(chunk, state) }
            unlockChat(state)
            return
        }
        // Every non-failed chunk restarts the message timeout, including one that arrives before
        // its flow exists.
        resetMessageTimeout(state, "收到流式chunk")
        // A chunk can arrive before its msgId was registered in pendingIds. In that case the flow
        // is opened on demand instead of dropping the chunk.
        if (!state.pendingIds.contains(chunk.msgId)) {
            logger.info("streamingChunk flow not ready, creating lazily for msgId=${chunk.msgId}", true)
            openStreamingFlow(state, sessionId, chunk.msgId)
        }
        // Branches go by enum ordinal, so reordering StreamingStatus silently changes routing.
        // Ordinals outside 0..3 match no branch and the chunk reaches no proxy call.
        when (streamingStatus.ordinal) {
            // 含 StreamingStatus.FINISHED
            1, 2 -> {
                val isFinished = streamingStatus == StreamingStatus.FINISHED
                // In this branch the third argument is false, while the 0/3 branch passes true.
                // Only FINISHED switches the remaining arguments and marks the chunk as final.
                streamingProxy.handleStreamingChunk(
                    chunk.msgId,
                    chunk.content,
                    false,
                    if (isFinished) 0 else 1,
                    if (isFinished) 1 else 3,
                    isFinished,
                    chunk.endConfirmRequired
                )
                if (isFinished) {
                    logger.info("streamingChunk FINISHED, msgId=${chunk.msgId}, endConfirmRequired=${chunk.endConfirmRequired}", true)
                    // The chat is unlocked synchronously, before finishStreamChunk is launched, so
                    // the unlock does not wait on that coroutine.
                    unlockChat(state)
                    launchSafe { finishStreamChunk(sessionId) }
                }
            }
            // 含 StreamingStatus.FULL
            0, 3 -> {
                val isLast = streamingStatus == StreamingStatus.FULL
                streamingProxy.handleStreamingChunk(
                    chunk.msgId,
                    chunk.content,
                    true,
                    if (isLast) 0 else 1,
                    if (isLast) 1 else 3,
                    isLast,
                    chunk.endConfirmRequired
                )
                if (isLast) {
                    logger.info("streamingChunk FULL received, msgId=${chunk.msgId}, endConfirmRequired=${chunk.endConfirmRequired}", true)
                    // The same order as FINISHED: unlock first, then finish the full message
                    // asynchronously.
                    unlockChat(state)
                    launchSafe { finishFullChunk(sessionId) }
                }
            }
        }
    }

    /* ── 辅助函数 ── */

    private fun isMessageTracked(msgId: String, message: ChatMessage): Boolean {
        // A message counts as tracked only when msgId has a pending set and the message yields a
        // key found in it. A null key is never tracked.
        val ids = pendingRequestIds[msgId] ?: return false
        val key = messageKey(message) ?: return false
        return key in ids
    }
}
