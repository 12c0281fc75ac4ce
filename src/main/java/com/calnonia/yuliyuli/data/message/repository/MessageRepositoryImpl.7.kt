package com.calnonia.yuliyuli.data.message.repository

import android.util.Log
import app.message.model.ChatDeleteSessionRequest
import app.message.model.GroupChatDisbandRequest
import connection.MessageUtils
import com.calnonia.yuliyuli.core.locale.LocaleManager
import com.calnonia.yuliyuli.core.repository.BaseRepository
import com.calnonia.yuliyuli.core.repository.XinYuResult
import com.calnonia.yuliyuli.core.util.log.LogTagMessageCenter
import com.calnonia.yuliyuli.core.util.log.LogTagPubSub
import com.calnonia.yuliyuli.core.util.log.MessageLogger
import com.calnonia.yuliyuli.core.util.time.NtpTimeManager
import com.calnonia.yuliyuli.data.message.source.GroupChatRemoteDataSourceImpl
import com.calnonia.yuliyuli.data.message.source.local.MessageLocalDataSourceImpl
import com.calnonia.yuliyuli.data.message.source.remote.MessageRemoteDataSourceImpl
import com.calnonia.yuliyuli.data.message.source.remote.RemoteResponseCallback
import com.calnonia.yuliyuli.data.user.source.UserLocalDataSourceImpl
import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage
import com.calnonia.yuliyuli.pubsub.model.correspond.ChatDeleteMsgReq
import com.calnonia.yuliyuli.pubsub.model.correspond.EditMessageReq
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.Triple
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.c0_2
import kotlinx.coroutines.flow.k0_2
import kotlinx.coroutines.flow.y_2

class MessageRepositoryImpl(
    private val localSource: MessageLocalDataSourceImpl,
    private val remoteSource: MessageRemoteDataSourceImpl,
    private val dataSource: GroupChatRemoteDataSourceImpl,
    private val userSource: UserLocalDataSourceImpl,
    private val ntpTimeManager: NtpTimeManager,
    private val localeManager: LocaleManager,
) : BaseRepository() {

    private val logger = MessageLogger()
    /**
     * Per-session state keyed by sessionId. editMessage reads it to find the state it locks.
     */
    private val sessions = ConcurrentHashMap<String, SessionStreamState>()

    private val _messageEventsFlow = c0_2<MessageListChangeEvent>(extraBufferCapacity = 64)

    // 编辑消息失败信息流：Triple<sessionId, code, message>
    private val _errorFlow = c0_2<Triple<String, Int, String>>(extraBufferCapacity = 16)

    private val _chunkEventsFlow = c0_2<Pair<String, Long>>(extraBufferCapacity = 64)

    private val _dislikeFlow = c0_2<DislikeEvent>(extraBufferCapacity = 16)
    private val _editFlow = c0_2<EditEvent>(extraBufferCapacity = 16)

    private val _errorFlow2 = c0_2<Triple<Long, Int, String>>(extraBufferCapacity = 16)

    private val _disbandFlow = c0_2<DisbandEvent>(extraBufferCapacity = 16)

    private val _connectionFlow = c0_2<ConnectionStateChangeEvent>(extraBufferCapacity = 16)
    private val _statusFlow = c0_2<ConnectionStatusEvent>(extraBufferCapacity = 16)

    private val _completionEvents = c0_2<Pair<String, Long>>(extraBufferCapacity = 16)

    private val connectionState = k0_2(
        value = Triple(0, 0, false),
    )
    private val groupState = k0_2(
        value = Pair(0, 0),
    )

    private val connectedFlow = y_2<Boolean>(extraBufferCapacity = 1)

    private val messageQueue = ArrayList<ChatMessage>()

    /**
     * Removals here happen only after a successful server-side delete or disband.
     */
    private val cachedSessions = CopyOnWriteArrayList<ChatSessionItem>()

    private val active = AtomicBoolean(false)

    suspend fun deleteMessage(messageId: Long, sessionId: String): XinYuResult<ChatMessage> {
        logger.info("deleteMessage sessionId=$sessionId, msgId=$messageId", printLog = true)

        // The callback must resume the continuation exactly once. A request that cannot be built
        // resumes it here with Failure(-1), so no request is sent.
        val result = suspendCoroutine<XinYuResult<ChatMessage>> { continuation ->
            val req = ChatDeleteMsgReq(sessionId, messageId)
            // A serialization exception becomes null, so it is returned as a Failure instead of
            // escaping from inside suspendCoroutine.
            val bytes = try {
                MessageUtils.json.encodeToString(ChatDeleteMsgReq.serializer(), req).toByteArray(Charsets.UTF_8)
            } catch (e: Exception) {
                LogTagPubSub.warn("reqToByteArray error: " + Log.getStackTraceString(e))
                null
            }
            if (bytes == null) {
                LogTagMessageCenter.warn("deleteMessage($sessionId, $messageId): 请求构建失败")
                continuation.resume(XinYuResult.Failure(-1, "请求构建失败"))
            } else {
                remoteSource.client.sendRequest(
                    remoteSource.buildTopic(sessionId),
                    "ChatDeleteMsgReq",
                    bytes,
                    RemoteResponseCallback(0, messageId, remoteSource, sessionId, continuation),
                )
            }
        }

        when (result) {
            is XinYuResult.Success -> {
                val chatMessage = result.data
                logger.info("deleteMessage success, msgId=$messageId", printLog = true)
                // The request id is recorded and the local row marked deleted only after the
                // server confirms. A failed delete leaves the local store unchanged.
                recordRequestId(messageId, sessionId)
                localSource.markMessageDeleted(messageId, getLastSyncedMsgId())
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
        logger.info("deleteSessionUnified sessionId=$sessionId", printLog = true)
        // All exceptions, including those from the local cleanup, are turned into Failure(-1,
        // message), so callers never see this method throw.
        return try {
            val result = dataSource.deleteShortChatSession(ChatDeleteSessionRequest(sessionId))
            if (result.isSuccess()) {
                // 清理内存 + 持久化 + 通知 UI 层
                localSource.deleteSession(sessionId)
                cachedSessions.removeAll { it.sessionId == sessionId }
                notifySessionsChanged()
                logger.info("deleteSessionUnified success sessionId=$sessionId", printLog = true)
                XinYuResult.Success(Unit, result.message ?: "")
            } else {
                logger.error("deleteSessionUnified failed (${result.code}): ${result.message}", isReport = false)
                // A missing server code becomes -1, and a missing message becomes a fixed fallback
                // text.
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
        logger.info("disbandGroupChat sessionId=$sessionId", printLog = true)
        return try {
            val result = dataSource.disbandGroupChat(GroupChatDisbandRequest(sessionId))
            if (result.isSuccess()) {
                // Cleanup follows the same order as deleteSessionUnified: persistence, cache, then
                // notification, and only when the server reports success.
                localSource.deleteSession(sessionId)
                cachedSessions.removeAll { it.sessionId == sessionId }
                notifySessionsChanged()
                logger.info("disbandGroupChat success sessionId=$sessionId", printLog = true)
                XinYuResult.Success(Unit, result.message ?: "")
            } else {
                logger.error("disbandGroupChat failed (${result.code}): ${result.message}", isReport = false)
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
        dislikeReason: String,
    ): XinYuResult<ChatMessage> {
        logger.debug("dislikeMessage sessionId=$sessionId, msgId=$messageId, confirm=$confirm, dislikeReason=$dislikeReason", printLog = false)

        val result = remoteSource.dislikeMessage(sessionId, messageId, 2, confirm, dislikeReason)

        // On failure the result is returned unchanged and the local feedback status is not
        // touched.
        if (result is XinYuResult.Failure) {
            logger.error("dislikeMessage failed(${result.code}): ${result.message}, msgId=$messageId", isReport = false)
            return result
        }

        // Only a Success reaches this point, because every Failure returned above.
        val rawMsg = (result as XinYuResult.Success).data

        logger.debug("dislikeMessage success, msgId=$messageId, upvote=${rawMsg.upvote}, respond=${rawMsg.respond}", printLog = false)

        // The local feedback fields are taken from the server's reply, not from the confirm or
        // dislikeReason arguments.
        localSource.chatMessageDao.updateMsgFeedbackStatus(messageId, rawMsg.upvote, rawMsg.respond, getLastSyncedMsgId())

        return result
    }

    suspend fun editMessage(
        sessionId: String,
        messageId: Long,
        content: String,
    ): XinYuResult<ChatMessage> {
        logger.info("editMessage sessionId=$sessionId, msgId=$messageId", printLog = true)
        // Editing needs a state already registered in sessions. Without one it fails with -1
        // before locking or contacting the server.
        val sessionState = sessions[sessionId]
        if (sessionState == null) {
            val failure = XinYuResult.Failure<ChatMessage>(-1, "会话未初始化")
            logger.warn("editMessage failed: session not initialized")
            return failure
        }
        // The session stays locked for the whole round trip. unlockChat runs after both the
        // Success and Failure branches.
        lockSession(sessionState)

        // The build-failure path matches deleteMessage: it resumes immediately with Failure(-1)
        // and sends nothing.
        val result = suspendCoroutine<XinYuResult<ChatMessage>> { continuation ->
            val req = EditMessageReq(messageId, content, sessionId)
            val bytes = try {
                MessageUtils.json.encodeToString(EditMessageReq.serializer(), req).toByteArray(Charsets.UTF_8)
            } catch (e: Exception) {
                LogTagPubSub.warn("reqToByteArray error: " + Log.getStackTraceString(e))
                null
            }
            if (bytes == null) {
                LogTagMessageCenter.warn("editMessage($sessionId, $messageId): 请求构建失败")
                continuation.resume(XinYuResult.Failure(-1, "请求构建失败"))
            } else {
                remoteSource.client.sendRequest(
                    remoteSource.buildTopic(sessionId),
                    "EditMessageReq",
                    bytes,
                    RemoteResponseCallback(1, messageId, remoteSource, sessionId, continuation),
                )
            }
        }
        when (result) {
            is XinYuResult.Success -> {
                val rawMsg = result.data
                logger.info("editMessage success, msgId=$messageId", printLog = true)

                // The local row takes the content passed by the caller, not content read from the
                // server's response.
                localSource.updateMsgLocalStatusAndContentByMsgId(messageId, 1, content, getLastSyncedMsgId())
            }

            is XinYuResult.Failure -> {
                logger.warn("editMessage failed(${result.code}): ${result.message}, msgId=$messageId")
                // Failures are also pushed to _errorFlow, keyed by sessionId, so observers can
                // react without holding the returned result.
                _errorFlow.emit(Triple(sessionId, result.code, result.message))
            }
        }
        unlockChat(sessionState)

        return result
    }

}
