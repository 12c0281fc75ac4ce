package com.calnonia.yuliyuli.data.message.repository

import android.util.Log
import app.chat.ChatLongClickAction
import app.message.messageKey
import connection.MessageUtils
import com.calnonia.yuliyuli.core.locale.LocaleManager
import com.calnonia.yuliyuli.core.repository.BaseRepository
import com.calnonia.yuliyuli.core.repository.XinYuResult
import com.calnonia.yuliyuli.core.util.log.LogTagMessageCenter
import com.calnonia.yuliyuli.core.util.log.LogTagPubSub
import com.calnonia.yuliyuli.core.util.log.Logger3
import com.calnonia.yuliyuli.core.util.time.NtpTimeManager
import com.calnonia.yuliyuli.data.message.source.local.MessageLocalDataSourceImpl
import com.calnonia.yuliyuli.data.message.source.remote.MessageRemoteDataSourceImpl
import com.calnonia.yuliyuli.data.message.source.GroupChatRemoteDataSourceImpl
import com.calnonia.yuliyuli.data.user.source.UserLocalDataSourceImpl
import com.calnonia.yuliyuli.pubsub.PubSubCallback
import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage
import com.calnonia.yuliyuli.pubsub.model.bean.ChatSession
import com.calnonia.yuliyuli.pubsub.model.correspond.SessionListReq
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.Pair
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

class MessageRepositoryImpl(
    private val localSource: MessageLocalDataSourceImpl,
    private val remoteSource: MessageRemoteDataSourceImpl,
    private val userSource: UserLocalDataSourceImpl,
    private val dataSource: GroupChatRemoteDataSourceImpl,
    private val ntpTimeManager: NtpTimeManager,
    private val localeManager: LocaleManager,
    private val logger: Logger3
) : BaseRepository() {

    val sessions = ConcurrentHashMap<String, SessionStreamState>()

    var hasMore = true

    // Index of the next session-list page to request
    var retryCount = 0

    suspend fun getRemotePagingMsg(
        sessionId: String,
        pageSize: Int
    ): List<ChatMessage> {
        logger.info("getRemotePagingMsg sessionId=$sessionId, pageSize=$pageSize", true)
        // Read before updateSessionLastSyncedMsg below, so the filter uses the value from before
        // this fetch.
        val lastSyncedMsgId = localSource.getSessionLastSyncedMsgId(sessionId)
        logger.debug("getRemotePagingMsg lastSyncedMsgId=$lastSyncedMsgId", false)

        val accumulatedMessages = mutableListOf<ChatMessage>()
        val cursor = Ref.LongRef()
        val reachedSyncPoint = Ref.BooleanRef()
        val maxPages = 50
        var pageCount = 0

        // loadBatch returns true once paging should stop
        var finished = loadBatch(sessionId, cursor, pageSize, accumulatedMessages, reachedSyncPoint, lastSyncedMsgId, true)
        pageCount++
        if (!finished) {
            // The first call counts toward maxPages, so loadBatch runs at most 50 times in total.
            while (pageCount < maxPages) {
                finished = loadBatch(sessionId, cursor, pageSize, accumulatedMessages, reachedSyncPoint, lastSyncedMsgId, false)
                pageCount++
                if (finished) break
            }
            if (pageCount >= maxPages) {
                logger.warn("getRemotePagingMsg 达到最大拉取页数($maxPages)，停止 gap-fill", true)
            }
        }

        // Runs whether paging finished or hit the page limit.
        localSource.updateSessionLastSyncedMsg(sessionId)
        localSource.trimCacheIfNeeded(sessionId, 1000)

        // Ties on msgId fall back to localMsgId, then requestId, giving a stable order for unsent
        // messages.
        val messageSortComparator = compareBy<ChatMessage> { it.msgId }
            .thenBy { it.localMsgId }
            .thenBy { it.requestId }

        val mappedMessages = accumulatedMessages
        val mergedMessages = mutableListOf<ChatMessage>()
        val messageKeyIndex = HashMap<String, Int>(mappedMessages.size)
        val localToMergedIndex = HashMap<Long, Int>(mappedMessages.size)
        // Merge duplicates by messageKey first, falling back to localMsgId when it is positive.
        // Only the first index seen for a key or local id is recorded. A keyed copy replaces a
        // keyless one at the same slot, so the list keeps its first position for that message.
        for (message in mappedMessages) {
            val messageKey = message.messageKey()
            val existingIndex = when {
                messageKey != null -> messageKeyIndex[messageKey]
                else -> null
            } ?: message.localMsgId.takeIf { it > 0 }?.let(localToMergedIndex::get)

            val mergedIndex = existingIndex?.also { index ->
                val existing = mergedMessages[index]
                if (existing.messageKey() == null && messageKey != null) {
                    mergedMessages[index] = message
                }
            } ?: mergedMessages.size.also {
                mergedMessages += message
            }
            if (messageKey != null) messageKeyIndex.putIfAbsent(messageKey, mergedIndex)
            message.localMsgId.takeIf { it > 0 }?.let { localToMergedIndex.putIfAbsent(it, mergedIndex) }
        }

        // Drops messages already synced (0 < msgId <= lastSyncedMsgId) but keeps msgId 0 entries.
        // With lastSyncedMsgId = 120, msgId 100 is dropped while 121 and 0 are kept.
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
     * Returns the current user id from userSource, not a message id. It is passed to the local
     * feedback and session updates.
     */
    fun getLastSyncedMsgId(): Long = userSource.userId.value

    suspend fun handleRefreshWithAnswering(sessionId: String) {
        val lastMsg = localSource.getLastChatMsg(sessionId)
        // Nothing to resume without a last message in a valid local status or a tracked stream
        // state.
        if (lastMsg == null || !ChatLongClickAction.isLocalStatusValid(lastMsg.localStatus)) return
        val state = sessions[sessionId] ?: return
        logger.info("handleRefreshWithAnswering: msgId=${lastMsg.msgId}, isStreaming=${lastMsg.isStreaming == 1}", true)

        lockSession(state)
        // A streaming last message has its timeout reset and flow opened before the resume
        // request, so resumed chunks have a flow to land in.
        if (lastMsg.isStreaming == 1) {
            resetMessageTimeout(state)
            openStreamingFlow(state, sessionId, lastMsg.msgId)
            val msgId = lastMsg.msgId
            remoteSource.resumeStreamMessage(
                sessionId,
                lastMsg.requestId,
                StreamResumeCallback(msgId, state, this, sessionId)
            )
            return
        }
        resetMessageTimeout(state)
    }

    suspend fun likeMessage(sessionId: String, messageId: Long, confirm: Boolean): XinYuResult<ChatMessage> {
        logger.debug("likeMessage sessionId=$sessionId, msgId=$messageId, confirm=$confirm", false)
        // action = 1 with value = confirm records the like, or its removal when confirm is false.
        val result = remoteSource.feedbackMessage2(
            sessionId = sessionId,
            msgId = messageId,
            action = 1,
            value = confirm,
            reason = null
        )
        when (result) {
            is XinYuResult.Success -> {
                val msg = result.data
                logger.debug("likeMessage success, msgId=$messageId, upvote=${msg.upvote}, respond=${msg.respond}", false)
                // The local copy is only updated from the server's returned upvote and respond
                // values.
                localSource.updateMsgFeedbackStatus(
                    messageId, msg.upvote, msg.respond, getLastSyncedMsgId()
                )
            }
            is XinYuResult.Failure -> {
                logger.warn("likeMessage failed(${result.code}): ${result.msg}, msgId=$messageId", false)
            }
        }
        return result
    }

    suspend fun loadMoreSessions(): Boolean {
        if (!hasMore) return false
        // retryCount is the page cursor. It advances only on success, so a failed call retries the
        // same page.
        val cursor = retryCount
        logger.info("loadMoreSessions cursor=$cursor", true)

        val result = suspendCancellableCoroutine<XinYuResult<Pair<List<ChatSession>, Boolean>>> { cont ->
            val resumed = AtomicBoolean(false)
            // Claims the shared resumed flag on cancellation. The same flag goes to every resume
            // path below.
            cont.invokeOnCancellation { if (resumed.compareAndSet(false, true)) { } }
            val req = SessionListReq(cursor = cursor, size = 100)
            val reqByteArray = try {
                MessageUtils.converter.encodeToString(SessionListReq.serializer(), req).toByteArray()
            } catch (e: Exception) { LogTagPubSub.error("reqToByteArray error: ${Log.getStackTraceString(e)}"); null }
            // If encoding fails, no request is sent and the call resumes with Failure(-1).
            if (reqByteArray == null) {
                LogTagMessageCenter.error("loadSessionsPage: 请求构建失败")
                MessageRemoteDataSourceImpl.resumeOnce(remoteSource, cont, XinYuResult.Failure(-1, "请求构建失败"), resumed); return@suspendCancellableCoroutine
            }
            remoteSource.pubSubManager.sendRequest(
                remoteSource.pubSubManager.currentChannel(), "SessionListReq", reqByteArray,
                object : PubSubCallback {
                    override fun onResponse(protoStr: String) { remoteSource.parseSessionListResp(cursor, protoStr, remoteSource, cont, resumed) }
                    override fun onError(code: Int, msg: String) { MessageRemoteDataSourceImpl.resumeOnce(remoteSource, cont, XinYuResult.Failure(code, msg), resumed) }
                }
            )
        }
        when (result) {
            is XinYuResult.Success -> {
                val (sessions, hasMore) = result.data
                logger.info("loadMoreSessions cursor=$cursor 成功，获取到 ${sessions.size} 个会话，hasMore=${hasMore}", true)
                localSource.insertOrUpdateSessions(sessions, getLastSyncedMsgId())
                updateSessionCache(sessions)
                retryCount = cursor + 1
                this.hasMore = hasMore
            }
            is XinYuResult.Failure -> {
                logger.error("loadMoreSessions cursor=$cursor 失败(${result.code}): ${result.msg}")
            }
        }
        return hasMore
    }

}
