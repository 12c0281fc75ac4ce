package com.calnonia.yuliyuli.data.message.repository

import android.util.Log
import com.calnonia.yuliyuli.core.repository.BaseRepository
import com.calnonia.yuliyuli.core.repository.XinYuResult
import com.calnonia.yuliyuli.core.util.log.LogTagMessageCenter
import com.calnonia.yuliyuli.core.util.log.LogTagPubSub
import com.calnonia.yuliyuli.core.util.log.Logger3
import com.calnonia.yuliyuli.core.util.time.NtpTimeManager
import com.calnonia.yuliyuli.data.message.source.GroupChatRemoteDataSourceImpl
import com.calnonia.yuliyuli.data.message.source.local.MessageLocalDataSourceImpl
import com.calnonia.yuliyuli.data.message.source.remote.MessageRemoteDataSourceImpl
import com.calnonia.yuliyuli.data.message.source.remote.RemoteResponseCallback
import com.calnonia.yuliyuli.data.user.source.UserLocalDataSourceImpl
import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage
import com.calnonia.yuliyuli.pubsub.model.correspond.ChatMsgReq
import com.calnonia.yuliyuli.pubsub.model.correspond.ChatSubMessageReq
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import serialization.JsonConfig

// Sending a chat message: it saves the user message and its sub-messages locally, sends the
// request to the server, and records the outcome.
// Members used here, declared in other parts:
// fun lockSession(sessionState: SessionStreamState)
// fun resetMessageTimeout(sessionState: SessionStreamState)
// fun unlockChat(sessionState: SessionStreamState)
// fun getLastSyncedMsgId(): Long
// suspend fun syncLatestMessages(sessionId: String)
class MessageRepositoryImpl(
    private val localSource: MessageLocalDataSourceImpl,
    private val remoteSource: MessageRemoteDataSourceImpl,
    private val dataSource: GroupChatRemoteDataSourceImpl,
    private val userSource: UserLocalDataSourceImpl,
    private val ntpTimeManager: NtpTimeManager,
) : BaseRepository() {

    private val logger = Logger3("MessageRepository")

    private val sessions = ConcurrentHashMap<String, SessionStreamState>()
    private val active = AtomicBoolean(false)

    // 事件流
    private val _messageEvents = MutableSharedFlow<MessageEvent>(
        replay = 0, extraBufferCapacity = 512, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val _connectedState = MutableStateFlow<Pair<String, String>?>(null)
    /**
     * DROP_OLDEST with extra buffer means emitters never suspend and tryEmit always succeeds; a
     * slow collector loses the oldest entries instead.
     */
    private val _error = MutableSharedFlow<Triple<String, Int, String>>(
        replay = 0, extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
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
    private val _connectionStateFlow = MutableStateFlow<MessageRepository.ConnectionState?>(null)
    private val _messageStatusFlow = MutableSharedFlow<MessageEvent.MessageStatusUpdated>(
        replay = 0, extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val _groupInfoFlow = MutableSharedFlow<MessageEvent.GroupInfoUpdated>(
        replay = 0, extraBufferCapacity = 32, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val messageSessionCache = ChannelPushDispatcher(_messageEvents, logger.withPrefix("SessionCache"))

    /**
     * tryEmit into _messageEvents cannot fail, because that flow drops its oldest events once 512
     * are buffered.
     */
    private val chunkBuffer = SignalMsgListener(
        emit = { _messageEvents.tryEmit(it) },
        updateStatus = { sessionId, localMsgId, status ->
            updateMessageStatus(sessionId, localMsgId, status)        },
    )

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
        // Only counts and lengths of the content are logged, never the text.
        logger.info(
            "sendMessage sessionId=$sessionId, localMsgId=$localMsgId, msgSubtype=$msgSubtype" +
                ", subCount=${subMessages?.size ?: 0}, contentLen=${content.length}" +
                ", mentionCount=${mentions?.size ?: 0}, dynamicId=$dynamicId",
            true
        )
        // sendMessage needs an entry here; without it nothing is saved, locked or sent.
        val sessionState = sessions[sessionId]
        if (sessionState == null) {
            val failure: XinYuResult<ChatMessage> = XinYuResult.Failure(-1, "会话未初始化")
            logger.error("sendMessage failed: session not initialized")
            return failure
        }
        // Every path after this lock ends in unlockChat, in both result branches; the early return
        // above happens before locking, so it has nothing to release.
        lockSession(sessionState)
        resetMessageTimeout(sessionState)
        val createTime = ntpTimeManager.currentTime()
        var message = ChatMessage.createUserMessage(
            sessionId, localMsgId, content, getLastSyncedMsgId(), createTime, msgSubtype
        )
        if (quoteMsgId != null) {
            message = message.copy(quoteMsgId = quoteMsgId)
        }
        if (quoteMsgType != null) {
            message = message.copy(quoteMsgType = quoteMsgType)
        }
        if (quoteMsgSubtype != null) {
            message = message.copy(quoteMsgSubtype = quoteMsgSubtype)
        }
        // Empty strings count as absent for the saved copy, but ChatMsgReq below is built from the
        // raw parameters, so the request still carries them as given.
        if (!dynamicId.isNullOrEmpty()) {
            message = message.copy(dynamicId = dynamicId)
        }
        if (!quoteSnapshot.isNullOrEmpty()) {
            message = message.copy(quoteSnapshot = quoteSnapshot)
        }
        if (!quoteSender.isNullOrEmpty()) {
            message = message.copy(quoteSender = quoteSender)
        }
        // The user message is stored before the request goes out, so it exists locally while the
        // outcome is pending and can then be updated or deleted.
        localSource.saveMessage(message, getLastSyncedMsgId())

        // Sub-messages follow the main message, one millisecond apart.
        val subChatMessages = (subMessages ?: emptyList()).mapIndexed { index, req ->
            var subMessage = ChatMessage.createUserMessage(
                sessionId, req.localMsgId, req.content, getLastSyncedMsgId(), createTime + index + 1L, req.msgSubtype
            )
            // Sub-message time is createTime + index + 1, so with createTime 1000 the subs get
            // 1001, 1002, … and sort after the main message.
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
            localSource.saveMessage(subMessage, getLastSyncedMsgId())
        }
        logger.debug("sendMessage userMsg saved to DB, localMsgId=$localMsgId", false)

        // Exactly one resume per call, either here on a build failure or through
        // RemoteResponseCallback; a second resume of the same continuation throws
        // IllegalStateException.
        val result = suspendCoroutine<XinYuResult<ChatMessage>> { continuation ->
            val req = ChatMsgReq(
                sessionId, localMsgId, 1, content, msgSubtype, sessionState.chatType, quoteMsgId,
                quoteMsgType, quoteMsgSubtype, quoteSnapshot, quoteSender, dynamicId, mentions,
                subMessages = subMessages
            )
            val bytes = try {
                JsonConfig.json.encodeToString(ChatMsgReq.serializer(), req).toByteArray(Charsets.UTF_8)
            } catch (e: Exception) {
                LogTagPubSub.error("reqToByteArray error: " + Log.getStackTraceString(e))
                null
            }
            // A serialization failure resumes with code -1, so it reaches the Failure branch like
            // a server error and the saved messages are marked status 2.
            if (bytes == null) {
                LogTagMessageCenter.error("sendMessage($sessionId, $localMsgId): 请求构建失败")
                continuation.resume(XinYuResult.Failure(-1, "请求构建失败"))
            } else {
                remoteSource.pubSubClient.publish(
                    remoteSource.subModelFor(sessionId),
                    "ChatMsgReq",
                    bytes,
                    RemoteResponseCallback(5, localMsgId, remoteSource, sessionId, continuation)
                )
            }
        }

        when (result) {
            is XinYuResult.Success -> {
                val aiMessage = result.data
                logger.info("sendMessage success, aiMsgId=${aiMessage.msgId}, localMsgId=$localMsgId", true)
                // A missing relationId is stored as 0.
                localSource.updateServerMsgId(localMsgId, aiMessage.relationId ?: 0L, getLastSyncedMsgId())
                // The main message gets its id through updateServerMsgId; sub-messages get only
                // status 1. When subMessages is null, nothing is updated.
                for (req in subMessages ?: emptyList()) {
                    localSource.updateStatus(req.localMsgId, 1, getLastSyncedMsgId())
                }
                localSource.saveMessage(aiMessage, getLastSyncedMsgId())
                // The sync runs in the background, so the result returns without waiting for it.
                launchInBackground { syncLatestMessages(sessionId) }
                unlockChat(sessionState)
                return result
            }
            is XinYuResult.Failure -> {
                val code = result.code
                val errorMessage = result.message
                logger.error("sendMessage failed($code): $errorMessage, localMsgId=$localMsgId")
                // Codes 1300 and 2001 delete the main and sub-messages; every other failure code,
                // including -1 from a request that could not be built, keeps them with status 2.
                if (code != 1300 && code != 2001) {
                    localSource.updateStatus(localMsgId, 2, getLastSyncedMsgId())
                    for (req in subMessages ?: emptyList()) {
                        localSource.updateStatus(req.localMsgId, 2, getLastSyncedMsgId())
                    }
                } else {
                    // For these codes the unsent messages are removed instead of kept.
                    localSource.deleteMessage(localMsgId, getLastSyncedMsgId())
                    for (req in subMessages ?: emptyList()) {
                        localSource.deleteMessage(req.localMsgId, getLastSyncedMsgId())
                    }
                }
                // The error is emitted after local rows are updated or deleted, so collectors see
                // the final local state. With DROP_OLDEST and a buffer, emit never suspends.
                _error.emit(Triple(sessionId, code, errorMessage))
                unlockChat(sessionState)
                return result
            }
        }
    }
}
