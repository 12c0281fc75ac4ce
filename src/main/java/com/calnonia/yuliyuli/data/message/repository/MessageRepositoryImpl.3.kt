package com.calnonia.yuliyuli.data.message.repository

import com.calnonia.yuliyuli.core.repository.BaseRepository
import com.calnonia.yuliyuli.core.repository.XinYuResult
import com.calnonia.yuliyuli.core.util.log.LogTagChat
import com.calnonia.yuliyuli.core.util.net.NetworkUtil
import com.calnonia.yuliyuli.core.util.time.NtpTimeManager
import com.calnonia.yuliyuli.data.message.source.GroupChatRemoteDataSourceImpl
import com.calnonia.yuliyuli.data.message.source.MessageListener
import com.calnonia.yuliyuli.data.message.source.local.MessageLocalDataSourceImpl
import com.calnonia.yuliyuli.data.message.source.remote.MessageRemoteDataSourceImpl
import com.calnonia.yuliyuli.data.user.source.UserLocalDataSourceImpl
import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage
import com.calnonia.yuliyuli.pubsub.model.bean.ChatSession
import com.calnonia.yuliyuli.pubsub.model.correspond.InspirationRsp
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.MutableSharedFlow
import signal.SignalMsgListener
import status.MessageLocalStatus

class MessageRepositoryImpl(
    private val remoteSource: MessageRemoteDataSourceImpl,
    private val localSource: MessageLocalDataSourceImpl,
    private val userSource: UserLocalDataSourceImpl,
    private val networkUtil: NetworkUtil,
    private val ntpTimeManager: NtpTimeManager,
    private val dataSource: GroupChatRemoteDataSourceImpl,
) : BaseRepository() {

    companion object {
        private const val PAGE_SIZE = 100
    }

    private val log = LogTagChat
    private val cachedSessions = CopyOnWriteArrayList<ChatSession>()
    private var retryCount = 0
    private var hasMore = false
    private val messageListeners = ArrayList<MessageListener>()

    private val sessions = ConcurrentHashMap<String, SessionStreamState>()
    private val errorFlow = MutableSharedFlow<Triple<String, Int, String>>()
    private val pendingRequestIds = ConcurrentHashMap<String, MutableSet<String>>()



    /**
     * Returns false on remote failure and leaves the local store and the cache untouched.
     */
    suspend fun loadSessions(): Boolean {
        log.info("loadSessions", true)
        val result = remoteSource.loadSessions()
        if (result is XinYuResult.Failure) {
            log.warn("loadSessions 失败(${result.code}): ${result.message}")
            return false
        }
        val rawRecords = (result as XinYuResult.Success).value
        log.info("loadSessions 成功，获取到 ${rawRecords.size} 个会话", true)

        val lastSyncedMsgId = getLastSyncedMsgId()
        // Persist first, so listeners notified below never see sessions missing from local
        // storage.
        localSource.insertOrUpdateSessions(rawRecords, lastSyncedMsgId)

        cachedSessions.clear()
        // Cache is kept newest first by lastMsgTime.
        cachedSessions.addAll(rawRecords.sortedWith(compareByDescending { it.lastMsgTime }))
        retryCount = 1
        // A full page means more may follow: 100 records give true, 99 give false.
        hasMore = rawRecords.size >= PAGE_SIZE

        // 通知订阅者
        notifySessionsChanged()

        return true
    }



    /**
     * 锁定 Chat（标记繁忙）
     */
    private fun lockSession(sessionState: SessionStreamState) {
        log.debug("lockChat sessionId=${sessionState.sessionId}", false)
        sessionState.busy.value = true
    }

    /**
     * 标记会话已读。
     */
    suspend fun markSessionAsRead(sessionId: String) {
        log.debug("markSessionAsRead sessionId=$sessionId", false)

        localSource.markSessionAsRead(sessionId)
        val index = cachedSessions.indexOfFirst { it.sessionId == sessionId }

        // If the session is not cached, only local storage is marked read and listeners are not
        // notified.
        if (index != -1) {
            val targetSession = cachedSessions[index]
            // Replace with a copy instead of mutating, so earlier snapshots keep their values.
            cachedSessions[index] = targetSession.copy(unreadCount = 0)
            notifySessionsChanged()
        }
    }

    private fun notifySessionsChanged() {
        // Listeners get one fixed list even if the cache changes during the callbacks.
        val snapshot = cachedSessions.toList()
        messageListeners.forEach { it.onSessionsChanged(snapshot) }
    }

    suspend fun refreshAiMessage(msgId: Long, sessionId: String): XinYuResult<ChatMessage?> {
        log.info("refreshAiMessage sessionId=$sessionId, msgId=$msgId", true)
        // Refresh needs an initialized session state. Otherwise it fails with -1 before any lock
        // or remote call.
        val sessionState = sessions[sessionId] ?: run {
            log.warn("refreshAiMessage failed: session not initialized")
            return XinYuResult.Failure(-1, "会话未初始化")
        }
        // Lock before the remote call. Both result branches unlock, even when Success carries a
        // null message and nothing is stored.
        lockSession(sessionState)
        resetMessageTimeout(sessionState)
        val result = remoteSource.refreshAiMessage(sessionId, msgId)
        when (result) {
            is XinYuResult.Success -> {
                val newMsgId = result.value?.msgId
                log.info("refreshAiMessage success, newMsgId=$newMsgId", true)
                result.value?.let { message ->
                    val lastSyncedMsgId = getLastSyncedMsgId()
                    localSource.insertChatMessage(message, lastSyncedMsgId)
                }
                unlockChat(sessionState)
            }

            is XinYuResult.Failure -> {
                val code = result.code
                val message = result.message
                log.warn("refreshAiMessage failed($code): $message")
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
                // Every failure code is emitted, including those that leave the local status
                // alone. With no replay or buffer, emit waits for current subscribers, so the
                // unlock below happens after they receive it.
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
        log.info(
            "refreshAiStreamMessage sessionId=$sessionId, requestId=$requestId, msgId=$msgId",
            true
        )
        val sessionState = sessions[sessionId] ?: run {
            log.warn("refreshAiStreamMessage aborted: session not initialized")
            return
        }
        lockSession(sessionState)
        resetMessageTimeout(sessionState)
        // This path unlocks only on failure. On success the session stays busy here.
        launchSafe {
            val result = remoteSource.refreshAiStreamMessage(sessionId, msgId, requestId)
            if (result is XinYuResult.Failure) {
                log.warn("refreshAiStreamMessage failed(${result.code}): ${result.message}")
                errorFlow.emit(Triple(sessionId, result.code, result.message))
                unlockChat(sessionState)
            }
        }
    }

    fun registerSignalMsgListener(listener: SignalMsgListener) {
        remoteSource.registerSignalListener(listener)
    }

    fun recordRequestId(requestId: Long, sessionId: String) {
        // Non-positive ids are ignored. Ids are kept as strings in a concurrent set per session,
        // so a repeated id is stored once.
        if (requestId <= 0) return
        pendingRequestIds.getOrPut(sessionId) {
            ConcurrentHashMap.newKeySet()
        }.add(requestId.toString())
    }



    /**
     * 请求灵感
     */
    suspend fun requestInspiration(sessionId: String): XinYuResult<InspirationRsp> {
        log.debug("requestInspiration sessionId=$sessionId", false)
        return remoteSource.fetchInspiration(sessionId)
    }

}
