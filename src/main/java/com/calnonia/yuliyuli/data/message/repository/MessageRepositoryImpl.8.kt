package com.calnonia.yuliyuli.data.message.repository

import com.calnonia.yuliyuli.core.locale.LocaleManager
import com.calnonia.yuliyuli.core.repository.BaseRepository
import com.calnonia.yuliyuli.core.repository.XinYuResult
import com.calnonia.yuliyuli.core.util.log.LogTagChat
import com.calnonia.yuliyuli.core.util.log.Loggers
import com.calnonia.yuliyuli.core.util.time.NtpTimeManager
import com.calnonia.yuliyuli.data.message.source.GroupChatRemoteDataSourceImpl
import com.calnonia.yuliyuli.data.message.source.local.MessageLocalDataSourceImpl
import com.calnonia.yuliyuli.data.message.source.remote.MessageRemoteDataSourceImpl
import com.calnonia.yuliyuli.data.user.source.UserLocalDataSourceImpl
import com.calnonia.yuliyuli.pubsub.ChannelSubscription
import com.calnonia.yuliyuli.pubsub.PubSubManager
import com.calnonia.yuliyuli.pubsub.Registration
import com.calnonia.yuliyuli.pubsub.StreamingMessageProxy
import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import app.util2.buildExtra
import app.util2.messageKey

class MessageRepositoryImpl @Inject constructor(
    private val localSource: MessageLocalDataSourceImpl,
    private val remoteSource: MessageRemoteDataSourceImpl,
    private val dataSource: GroupChatRemoteDataSourceImpl,
    private val userSource: UserLocalDataSourceImpl,
    private val ntpTimeManager: NtpTimeManager,
    private val localeManager: LocaleManager,
    private val logger: LogTagChat,
) : BaseRepository() {

    private val pubSubClient = StreamingMessageProxy()

    private val sessions = ConcurrentHashMap<String, SessionStreamState>()

    private fun enterSession(chatType: Int, sessionId: String) {
        logger.info("enterSession sessionId=$sessionId, chatType=$chatType", true)
        // Tears down any existing state for this sessionId first, so re-entering never leaves a
        // second listener or DB consumer attached.
        exitSession(sessionId)

        val subModel = remoteSource.createSessionSubModel(chatType, sessionId)
        org.slf4j.helpers.i.T(remoteSource, subModel)

        val store = MessageStore(this@MessageRepositoryImpl, sessionId)
        remoteSource.pubSubManager.addListener(subModel, store)

        val state = SessionStreamState(
            sessionId = sessionId,
            sessionType = chatType,
            store = store
        )

        sessions[sessionId] = state
        // 启动 DB 写入消费者
        state.pendingJob?.cancel()
        // One consumer drains dbWriteMessages in order. The loop ends when exitSession closes the
        // channel.
        state.pendingJob = launchSafe {
            for (message in state.dbWriteMessages) {
                localSource.saveMessage(message, currentTime())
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
        // Removing first makes repeat calls and unknown ids return at once, so cleanup runs at
        // most once per entry.
        val state = sessions.remove(sessionId) ?: return
        logger.info("exitSession sessionId=$sessionId, activeStreaming=${state.activeStreamingIds.size}", true)

        // 1. 结束进行中的流式消息
        for (msgId in state.activeStreamingIds) {
            pubSubClient.cancelStream(msgId)
        }

        // 2. 取消本地协程并关通道
        state.streamJob?.cancel()
        state.streamJob = null
        state.streaming.value = false
        state.pendingJob?.cancel()
        state.pendingJob = null
        state.dbWriteMessages.close()

        // 3. 移除监听器
        val subModel = remoteSource.createSessionSubModel(state.sessionType, sessionId)
        remoteSource.pubSubManager.removeListener(subModel, state.store)

        // 4. 取消订阅
        val pubSubManager = remoteSource.pubSubManager
        Loggers.pubSub.info("取消订阅: $subModel", true)
        // This one key clears every per-subscription map below.
        val key = PubSubManager.subscriptionKey(subModel)
        pubSubManager.subscribeModels.remove(key)
        pubSubManager.subscribeCallbacks.remove(key)
        pubSubManager.channelListeners.remove(key)
        pubSubManager.subscriptions.remove(key)
        pubSubManager.retryCounts.remove(key)
        pubSubManager.retryJobs.remove(key)?.cancel()
        pubSubManager.subscribeTimes.remove(key)
        pubSubManager.resubscribeFlags.remove(key)
        val registrationCache = pubSubManager.registrationCache
        // The lock is the cache object itself, held only while removing from its backing map.
        val registration = synchronized(registrationCache) {
            (registrationCache.c as LinkedHashMap<String, Registration>).remove(key)
        }
        if (registration != null) {
            val subscription = registration.subscription as ChannelSubscription?
            if (subscription != null) {
                pubSubManager.client().removeListener(subModel, subscription)
            }
        }
        // 同一订阅的取消请求只允许一个在执行
        if (!pubSubManager.unsubscribingKeys.add(key)) {
            Loggers.pubSub.info("取消订阅跳过：已有请求执行中 $subModel", true)
        } else {
            pubSubManager.client().unsubscribe(
                subModel,
                com.google.common.reflect.j_2(subModel, pubSubManager, key, 7)
            )
        }

        // 5. 清理 sessionSubModels 中指向该 SubModel 的条目
        remoteSource.sessionSubModels.entries.removeAll { it.value == subModel }
    }

    /**
     * 分页读取本地消息；本地不足一页且允许远端兜底时，从远端补齐。
     */
    suspend fun getPagingMsg(
        sessionId: String,
        msgId: Long?,
        clientMsgId: String?,
        localMsgId: Long?,
        pageSize: Int,
        remoteBackfill: Boolean,
    ): PagingMsgResult {
        logger.debug(
            "getPagingMsg sessionId=$sessionId, msgId=$msgId, localMsgId=$localMsgId, pageSize=$pageSize, remoteBackfill=$remoteBackfill",
            false
        )
        val localMessages = localSource.getPagingMessages(sessionId, msgId, clientMsgId, localMsgId, pageSize)
        logger.debug("getPagingMsg localCount=${localMessages.size}", false)
        // hasMore here just means the local page came back full.
        if (localMessages.size >= pageSize || !remoteBackfill) {
            return PagingMsgResult(localMessages, localMessages.size >= pageSize, false)
        }

        // 远端游标：本地列表中最后一条带服务端 msgId 的消息，否则用传入的 msgId
        val cursor = localMessages.lastOrNull { it.msgId > 0L }?.msgId ?: msgId ?: 0L
        logger.info("getPagingMsg 本地不足(${localMessages.size}<$pageSize)，远端兜底 cursor=$cursor", true)
        val success = when (val result = remoteSource.fetchHistoryMessages(sessionId, cursor, pageSize)) {
            is XinYuResult.Success -> result
            is XinYuResult.Failure -> {
                logger.warn("getPagingMsg 远端兜底失败(${result.code}): ${result.message}", false)
                // On remote failure the local rows are still returned, with hasMore false and the
                // third flag set.
                return PagingMsgResult(localMessages, false, true)
            }
        }
        val remoteStatus = success.message
        val remoteMessages: List<ChatMessage> = success.data
        val copied = remoteMessages.map { it.copy(extra = it.buildExtra(true)) }
        val localCount = localSource.messageDao.getMessageCount(sessionId)
        // Only the exact status "hasMore" counts as more.
        val hasMore = remoteStatus == "hasMore"
        // At the 1000-row cap used by trimMessages, remote rows are merged in memory only.
        if (localCount >= 1000) {
            // 本地消息已达上限：远端数据只在内存中与本地合并，不写 DB
            val fresh = copied.filter { remote ->
                remote.messageKey() != null && localMessages.none { local ->
                    val localKey = local.messageKey()
                    val remoteKey = remote.messageKey()
                    if (localKey != null && remoteKey != null) {
                        localKey == remoteKey
                    } else {
                        local.localMsgId > 0L && local.localMsgId == remote.localMsgId
                    }
                }
            }
            // Rows without a server msgId (0) sort after all server messages.
            val merged = (fresh + localMessages).sortedWith(compareByDescending<ChatMessage> { it.msgId })
            logger.info(
                "getPagingMsg 远端兜底(不写DB): remote=${remoteMessages.size}, merged=${merged.size}, hasMore=$hasMore",
                true
            )
            return PagingMsgResult(merged, hasMore, false)
        }
        // Saved rows are trimmed back to 1000, then the page is re-read so the result reflects
        // what the DB kept.
        for (message in copied) {
            localSource.saveMessage(message, currentTime())
        }
        localSource.trimMessages(sessionId, 1000)
        val fresh = localSource.getPagingMessages(sessionId, msgId, clientMsgId, localMsgId, pageSize)
        logger.info(
            "getPagingMsg 远端兜底(写DB): remote=${remoteMessages.size}, fresh=${fresh.size}, hasMore=$hasMore",
            true
        )
        // A full page also counts as more, even if the remote status says otherwise.
        return PagingMsgResult(fresh, hasMore || fresh.size >= pageSize, false)
    }
}
