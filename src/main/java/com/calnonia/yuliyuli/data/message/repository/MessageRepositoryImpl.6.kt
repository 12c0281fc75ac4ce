package com.calnonia.yuliyuli.data.message.repository

import android.util.Log
import callback2.SignalCallback
import com.calnonia.yuliyuli.core.locale.LocaleManager
import com.calnonia.yuliyuli.core.repository.BaseRepository
import com.calnonia.yuliyuli.core.repository.XinYuResult
import com.calnonia.yuliyuli.core.util.log.LogTagChat
import com.calnonia.yuliyuli.core.util.log.LogTagMessageCenter
import com.calnonia.yuliyuli.core.util.log.LogTagPubSub
import com.calnonia.yuliyuli.core.util.time.NtpTimeManager
import com.calnonia.yuliyuli.data.message.source.GroupChatRemoteDataSourceImpl
import com.calnonia.yuliyuli.data.message.source.MessageListener
import com.calnonia.yuliyuli.data.message.source.local.MessageLocalDataSourceImpl
import com.calnonia.yuliyuli.data.message.source.remote.MessageRemoteDataSourceImpl
import com.calnonia.yuliyuli.data.message.source.remote.RemoteStreamCallback
import com.calnonia.yuliyuli.data.user.source.UserLocalDataSourceImpl
import com.calnonia.yuliyuli.pubsub.StreamingMessageProxy
import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage
import com.calnonia.yuliyuli.pubsub.model.bean.ChatSession
import com.calnonia.yuliyuli.pubsub.model.correspond.ChatMsgReq
import json.JsonConfig
import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow

class MessageRepositoryImpl(
    private val localSource: MessageLocalDataSourceImpl,
    private val remoteSource: MessageRemoteDataSourceImpl,
    private val dataSource: GroupChatRemoteDataSourceImpl,
    private val userSource: UserLocalDataSourceImpl,
    private val ntpTimeManager: NtpTimeManager,
    private val localeManager: LocaleManager,
    private val logger: LogTagChat,
    private val streamingProxy: StreamingMessageProxy
) : BaseRepository() {

    // 每个 session 的运行时状态（忙碌锁、超时任务、流式消息 ID）
    private val sessionStates = ConcurrentHashMap<String, SessionStreamState>()

    // 流式通道关闭事件：(sessionId, msgId)
    private val streamClosedFlow = MutableSharedFlow<Pair<String, Long>>()

    private val messageListeners = ArrayList<MessageListener>()
    private val cachedSessions = CopyOnWriteArrayList<ChatSession>()
    private val localMessageCache = ConcurrentHashMap<String, Any>()
    private val pendingRequestIds = ConcurrentHashMap<String, Any>()

    suspend fun sendStreamMessage(
        sessionId: String, localMsgId: Long, content: String,
        parentId: Long?, mediaUrls: List<String>?, msgType: Int?, subType: Int?,
        extra1: String?, extra2: String?
    ) {
        logger.info("sendStreamMessage sessionId=$sessionId, localMsgId=$localMsgId, contentLen=${content.length}", true)
        // Sessions with no runtime state are dropped without saving the message or calling the
        // callback, so the caller gets no failure signal.
        val s = sessionStates[sessionId] ?: run {
            logger.error("sendStreamMessage aborted: session not initialized")
            return
        }
        // The session is locked before anything is sent, and the timeout job started next is what
        // guarantees it unlocks even if no end event ever arrives.
        s.lockSession()
        s.startMessageTimeoutJob()

        val currentUid = getLastSyncedMsgId()
        val now = ntpTimeManager.currentTimeMillis()
        var msg = ChatMessage.createChatMessage(sessionId, localMsgId, content, currentUid, now, 0)
        // 只覆盖调用方实际传入的可选字段
        if (parentId != null) msg = msg.copy(parentId = parentId)
        if (msgType != null) msg = msg.copy(msgType = msgType)
        if (subType != null) msg = msg.copy(subType = subType)
        if (!extra1.isNullOrEmpty()) msg = msg.copy(extra1 = extra1)
        if (!extra2.isNullOrEmpty()) msg = msg.copy(extra2 = extra2)
        // The user's message is written to the database before the network send, so it stays
        // stored locally even when request building or sending fails.
        localSource.insertChatMessage(msg, getLastSyncedMsgId())
        logger.debug("sendStreamMessage userMsg saved to DB, localMsgId=$localMsgId", false)

        // The session's current status is sent as the request's chatType, so a change made through
        // updateSessionChatType takes effect on the next send.
        val messageBusinessType = s.status
        val callback = SendStreamCallback(this, localMsgId, s, msg, sessionId)
        val request = ChatMsgReq(
            channel = sessionId, id = localMsgId, end = 1,
            content = content, chatType = messageBusinessType, parent_id = parentId, msgType = msgType,
            subType = subType, extra1 = extra1, extra2 = extra2, ctx_channels = mediaUrls, stream = true
        )
        // An encoding failure becomes null here and is reported through callback.onFailure below,
        // with code -1, instead of throwing.
        val bytes: ByteArray? = try {
            JsonConfig.json.encodeToString(ChatMsgReq.serializer(), request).toByteArray(Charsets.UTF_8)
        } catch (e: Exception) {
            LogTagPubSub.error("reqToByteArray error: " + Log.getStackTraceString(e))
            null
        }
        if (bytes != null) {
            remoteSource.pubSubManager.sendStream(
                remoteSource.getSessionChannelSubModel(sessionId), "ChatMsgReq", bytes,
                RemoteStreamCallback(sessionId, localMsgId, callback, remoteSource, 3)
            )
        } else {
            val errMsg = "请求构建失败"
            LogTagMessageCenter.error("sendStreamMessage($sessionId, $localMsgId): $errMsg")
            callback.onFailure(errMsg, -1, true)
        }
    }

    fun SessionStreamState.startMessageTimeoutJob() {
        // Any earlier timer is cancelled first, so each session has at most one pending timeout
        // and a new send restarts the full 180000 ms (3 minutes).
        streamJob?.cancel()
        streamJob = null
        logger.info("startMessageTimeoutJob sessionId=$sessionId, timeout=180000ms", true)
        streamJob = launchSafe {
            // 超时仍未结束时解锁会话
            delay(180000L)
            unlockChat()
        }
    }

    fun SessionStreamState.openStreamingFlow(sessionId: String, messageId: Long) {
        logger.debug("startStreamingFlow sessionId=$sessionId, msgId=$messageId", false)
        pendingIds.add(messageId)
        streamingProxy.startFlow(messageId, sessionId)
    }

    /**
     * This cancels the timeout too, so an unlock that comes from the normal end of a stream stops
     * the later forced unlock from firing.
     */
    fun SessionStreamState.unlockChat() {
        logger.debug("unlockChat sessionId=$sessionId", false)
        streamJob?.cancel()
        streamJob = null
        busyFlow.value = false
    }

    fun unregisterSignalListener(listener: SignalCallback) {
        val pubSubManager = remoteSource.pubSubManager
        LogTagPubSub.info("unregisterSignalMsgListener listener=" + listener.javaClass.simpleName, true)
        val core = pubSubManager.getSdkClient().core
        core.logCall("unregisterSignalMsgListener")
        // 从 SDK 的监听表中移除该监听器，空集合的条目一并删除
        val iterator = core.signalListenerMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            entry.value.remove(listener)
            if (entry.value.isEmpty()) {
                iterator.remove()
            }
        }
        pubSubManager.signalListeners.remove(listener)
        pubSubManager.signalMsgListeners.remove(listener)
    }

    // ==================== 会话缓存 ====================
    fun updateSessionCache(sessions: List<ChatSession>) {
        // Incoming sessions replace or merge with cached ones by sessionId, and cached sessions
        // absent from the input are kept. If mergeSessions returns null, the incoming session is
        // used as is.
        val existingMap = cachedSessions.associateBy { it.sessionId }.toMutableMap()
        sessions.forEach { newSession ->
            val existing = existingMap[newSession.sessionId]
            val merged = if (existing != null) mergeSessions(existing, newSession) ?: newSession else newSession
            existingMap[newSession.sessionId] = merged
        }
        cachedSessions.clear()
        // The newest sessions come first. Cached A(updateTime=5) and B(3), plus incoming B(9),
        // give the order B, A.
        cachedSessions.addAll(existingMap.values.sortedByDescending { it.updateTime })
        notifySessionsChanged()
        // Listeners are notified before the database write finishes, and only the incoming
        // sessions are persisted, not the merged values.
        launchSafe {
            localSource.upsertSessions(getLastSyncedMsgId(), sessions)
        }
    }

    fun updateSessionChatType(newChatType: Int, sessionId: String) {
        val s = sessionStates[sessionId]
        if (s == null) {
            logger.warn("updateSessionChatType: session $sessionId not found, skipping", false)
            return
        }
        if (s.status == newChatType) return
        logger.info("updateSessionChatType sessionId=$sessionId, ${s.status} -> $newChatType", true)
        s.status = newChatType
    }

    fun addSessionListener(listener: MessageListener) {
        this@MessageRepositoryImpl.messageListeners.add(listener)
        // The new listener at once gets a copy of the current session list, so it needs no
        // separate first load.
        listener.onSessionChanged(this@MessageRepositoryImpl.cachedSessions.toList())
    }

    suspend fun claimRoleRelationUpgradePopup(noticeId: String): Serializable {
        val language = localeManager.getSystemLanguageTag()
        logger.debug("claimRoleRelationUpgradePopup noticeId=$noticeId, language=$language", false)
        return remoteSource.claimRoleRelationUpgradePopup(noticeId, language)
    }

    suspend fun clearLocalCacheByUid() {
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

    fun SessionStreamState.closeStreamingFlow(messageId: Long) {
        logger.debug("closeStreamingFlow sessionId=$sessionId, msgId=$messageId", false)
        pendingIds.remove(messageId)
        streamingProxy.closeFlow(messageId)
        streamClosedFlow.tryEmit(Pair(sessionId, messageId))
    }

    /**
     * If the database delete fails, this returns before the cache is touched, so the session stays
     * in memory and in the listed sessions.
     */
    suspend fun deleteLocalSession(sessionId: String): Serializable {
        logger.info("deleteLocalSession sessionId=$sessionId", true)
        try {
            localSource.removeSession(sessionId = sessionId)
        } catch (e: Exception) {
            logger.error("deleteLocalSession failed: ${e.message}")
            return XinYuResult.Failure(-1, "本地数据库删除失败")
        }
        try {
            // 从会话缓存中移除该会话
            this@MessageRepositoryImpl.cachedSessions.removeAll { it.sessionId == sessionId }
            pendingRequestIds.remove(sessionId)
            notifySessionsChanged()
            return XinYuResult.Success(true, "")
        } catch (e: Exception) {
            logger.error("deleteLocalSession failed: ${e.message}")
            return XinYuResult.Failure(-1, "本地数据库删除失败")
        }
    }
}
