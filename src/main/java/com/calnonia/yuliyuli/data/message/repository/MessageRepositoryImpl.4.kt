package com.calnonia.yuliyuli.data.message.repository

import com.calnonia.yuliyuli.core.repository.BaseRepository
import com.calnonia.yuliyuli.core.util.log.LogTagChat
import com.calnonia.yuliyuli.core.util.time.NtpTimeManager
import com.calnonia.yuliyuli.data.message.source.MessageDataSource
import com.calnonia.yuliyuli.data.message.source.local.MessageLocalDataSource
import com.calnonia.yuliyuli.data.message.source.remote.MessageRemoteDataSource
import com.calnonia.yuliyuli.data.user.source.UserLocalDataSourceImpl
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.delay

class MessageRepositoryImpl(
    val remoteSource: MessageRemoteDataSource,
    val localSource: MessageLocalDataSource,
    val dataSource: MessageDataSource,
    val userSource: UserLocalDataSourceImpl,
    val ntpTimeManager: NtpTimeManager
) : BaseRepository() {

    val logger = LogTagChat

    var hasMore = false

    val cachedSessions = CopyOnWriteArrayList<SessionEntity>()

    val resendSessionWaitCount = ConcurrentHashMap<String, Int>()

    var retryCount = 0

    val chunkBuffer = MessageChunkBuffer(
        logger = logger,
        onBufferChanged = { }
    )

    val channelPushDispatcher = ChannelPushDispatcher(
        logger = logger,
        emitMessage = { message -> emitMessage(message) }
    )

    fun resetMessageTimeoutJob(state: SessionStreamState, label: String) {
        // Cancelling before relaunching keeps at most one pending timer per state, so each call
        // restarts the full 180 000 ms window instead of stacking timers.
        state.streamJob?.cancel()
        state.streamJob = null
        logger.info("resetMessageTimeoutJob sessionId=${state.sessionId}, timeout=${DEFAULT_MESSAGE_TIMEOUT_MS}ms ($label 后重置)", onlyDebug = true)
        state.streamJob = launchSafe {
            delay(DEFAULT_MESSAGE_TIMEOUT_MS)
            // On expiry only the reference is cleared; a cancelled timer never reaches this line,
            // so a newer job's reference is not wiped by an older one.
            state.streamJob = null
        }
    }

    suspend fun restoreCachedSessions(): Int {
        // Sessions already in memory win: the local store is not read again and no change
        // notification is sent.
        if (cachedSessions.isNotEmpty()) return cachedSessions.size
        try {
            val local = localSource.getCachedSessions(getLastSyncedMsgId())
            // An empty local result leaves the in-memory list as it is and notifies no one.
            if (local.isNotEmpty()) {
                cachedSessions.clear()
                cachedSessions.addAll(local)
                logger.info("restoreCachedSessions 恢复 ${local.size} 个本地会话", onlyDebug = true)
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
        attachments: List<MessageAttachmentEntity>?,
        dynamicId: String?,
        msgType: Int?,
        msgStatus: Int?,
        ext1: String?,
        ext2: String?,
        msgSubtype: Int
    ): Any? {
        logger.info("resendMessage sessionId=$sessionId, localMsgId=$localMsgId, msgSubtype=$msgSubtype, quoteMsgId=$quoteMsgId, dynamicId=$dynamicId", onlyDebug = true)
        // 重发时先删除本地旧记录
        val userId = getLastSyncedMsgId()
        // The old row goes before sendMessage2 runs with the same localMsgId.
        localSource.deleteMessageByLocalMsgId(localMsgId, userId)
        return sendMessage2(
            sessionId = sessionId,
            localMsgId = localMsgId,
            content = content,
            quoteMsgId = quoteMsgId,
            attachments = attachments,
            dynamicId = dynamicId,
            msgType = msgType,
            msgStatus = msgStatus,
            ext1 = ext1,
            ext2 = ext2,
            msgSubtype = msgSubtype,
            publishers = null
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
        logger.info("resendStreamMessage sessionId=$sessionId, localMsgId=$localMsgId, quoteMsgId=$quoteMsgId", onlyDebug = true)
        // 重发时先删除本地旧记录
        val userId = getLastSyncedMsgId()
        // The old row goes before resendStreamMessage2 runs with the same localMsgId.
        localSource.deleteMessageByLocalMsgId(localMsgId, userId)
        resendStreamMessage2(
            sessionId = sessionId,
            localMsgId = localMsgId,
            content = content,
            quoteMsgId = quoteMsgId,
            publishers = null,
            msgType = msgType,
            msgStatus = msgStatus,
            ext1 = ext1,
            ext2 = ext2
        )
    }


    companion object {
        /** 消息超时时间（毫秒） */
        private const val DEFAULT_MESSAGE_TIMEOUT_MS = 180_000L // 3分钟
    }
}
