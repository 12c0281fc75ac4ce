/*
 * Reorders and delivers the fragments of streamed replies, one session per request id, with a
 * delay timer for each awaited fragment. Each session lives in the sessions map as an immutable
 * StreamingSession, and every change builds a copy with fresh collections and puts it back under
 * the same key. registerSession must run first: it expects fragment 1 and arms that fragment's
 * timer, and without a session addMessageFragment refuses every fragment. Accepted fragments pass
 * through processFragment, which picks a StreamingStatus from the headers, and then
 * processFragmentWithStrategy. That method records the fragment, notifies the StreamCallback,
 * moves the timers on, and then either drains cached fragments or completes and removes the
 * session.
 */
package com.obratec.pubsubsdk.stream

import android.os.Handler
import android.os.Looper
import com.obratec.pubsubsdk.CallbackDispatcher
import com.obratec.pubsubsdk.model.ChannelMessage
import com.obratec.ting.android.xmutil.Logger
import com.obratec.ting.android.im.imlog.IMLogManager
import protocol.ImRequest
import callback2.StreamCallback
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 流式消息管理器
 *
 * 管理流式消息的缓存、重组和回调分发。
 */
class StreamingMessageManager private constructor() {

    companion object {
        @Volatile private var instance: StreamingMessageManager? = null

        /**
         * 获取单例
         */
        @JvmStatic
        fun getInstance(): StreamingMessageManager =
            instance ?: synchronized(this) {
                // Double-checked locking: the volatile field lets the unlocked read see a fully
                // built instance, and the second null check inside the lock stops two threads from
                // each creating one.
                instance ?: StreamingMessageManager().also { instance = it }
            }

        /**
         * Writes each message to the debug logger and also as an INFO record for the PubSub module
         * in the IM log manager.
         */
        @JvmStatic fun logInfo(message: String) {
            Logger.d("StreamingMessageManager", message)
            val logModule = IMLogManager.instance.newItem().apply {
                module = "PubSub"
                timeStamp = System.currentTimeMillis()
                level = "INFO"
                submodule = "StreamingMessageManager"
                position = "StreamingMessageManager"
                content = message
            }
            IMLogManager.instance.write(logModule)
        }

        /**
         * 判断是否为流式重连消息
         */
        @JvmStatic
        fun isStreamResume(request: ImRequest?): Boolean {
            // Header values are byte arrays decoded as UTF-8 and compared exactly. A null request,
            // absent headers or a missing key all yield false, and so do values such as "True" or
            // "1".
            return request?.headers?.get("streamResume")?.let {
                String(it, Charsets.UTF_8) == "true"
            } ?: false
        }

        /**
         * 判断是否为流式结束消息
         */
        @JvmStatic
        fun isStreamFinished(request: ImRequest?): Boolean {
            return request?.headers?.get("streamStatus")?.let {
                String(it, Charsets.UTF_8) == "finished"
            } ?: false
        }

        /**
         * 判断是否为流式开始消息
         */
        @JvmStatic
        fun isStreamStarted(request: ImRequest?): Boolean {
            return request?.headers?.get("streamStatus")?.let {
                String(it, Charsets.UTF_8) == "started"
            } ?: false
        }
    }

    /**
     * 活跃的流式会话列表（内部使用）
     * Key = requestId
     */
    @JvmField val sessions = ConcurrentHashMap<Long, StreamingSession>()

    /**
     * 超时调度器
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * 添加消息片段到缓存并处理
     */
    fun addMessageFragment(requestId: Long, request: ImRequest?, fragmentIndex: Int): Boolean {
        if (request == null) {
            return false
        }

        // Fragments for ids that were never registered, or that were already completed and
        // removed, are refused with false.
        val session = sessions[requestId]
        if (session == null) {
            logInfo("addMessageFragment: No active session found for requestId=$requestId")
            return false
        }

        // 检查是否是重复消息（非状态消息且已处理过），忽略重复消息
        val expectedFragmentIndex = session.expectedFragmentIndex
        logInfo("addMessageFragment: expectedFragmentIndex=$expectedFragmentIndex, currentFragmentIndex=$fragmentIndex externInfo={${
            request.headers?.entries
                ?.joinToString("; ") { "key=${it.key}, value=${String(it.value, Charsets.UTF_8)}" }
                ?: ""}}")

        // A fragment is processed at once if it has the awaited index, if it is marked started
        // whatever its index, or if it is a resume fragment at or beyond the awaited index. With
        // expected 3, index 3 is processed, and a resume fragment at index 7 is processed and
        // moves the expectation to 8. A plain index 2 is dropped, and a plain index 5 is cached.
        if (fragmentIndex == expectedFragmentIndex
                || (isStreamStarted(request))
                || isStreamResume(request) && fragmentIndex >= expectedFragmentIndex) {
            // 如果当前发送的是最后一条包
            val finished = isStreamFinished(request) && isStreamResume(request)
            // The fragment is passed as finished only when it carries both the finished status and
            // the resume flag, which makes processFragment report FULL.
            return processFragment(requestId, request, fragmentIndex, finished)
        } else if (fragmentIndex <= expectedFragmentIndex) {
            logInfo(
                    "addMessageFragment: Ignoring duplicate fragment, " +
                            "fragmentIndex=$fragmentIndex, expected=$expectedFragmentIndex"
            )
            return false
        }

        // 乱序消息：缓存等待
        val latestSession = sessions[requestId] ?: return false
        // The session is read again and its pending map is copied before the new copy is put. A
        // later fragment at the same index replaces the cached one.
        val updatedFragments = ConcurrentHashMap(latestSession.pendingFragments).apply {
            put(fragmentIndex, request)
        }
        sessions[requestId] = latestSession.copy(
                lastUpdateTime = System.currentTimeMillis(),
                pendingFragments = updatedFragments
        )
        logInfo("cacheOutOfOrderFragment: Cached fragment, pendingFragments size=${updatedFragments.size}")
        // True here means the fragment was kept for later, not delivered. checkPendingFragments
        // releases it once the index before it has been processed.
        return true
    }


    /**
     * 取消指定片段的超时定时器
     */
    fun cancelFragmentTimeout(fragmentIndex: Int, requestId: Long) {
        // Nothing happens when the session is gone or no timer is recorded for this index, for
        // example after it was already cancelled.
        val session = sessions[requestId] ?: return
        val runnable = session.timeoutRunnables[fragmentIndex] ?: return

        handler.removeCallbacks(runnable)

        val updatedRunnables = ConcurrentHashMap(session.timeoutRunnables).apply {
            remove(fragmentIndex)
        }
        sessions[requestId] = session.copy(timeoutRunnables = updatedRunnables)
        logInfo("cancelFragmentTimeout: Timeout cancelled for fragment $fragmentIndex")
    }

    /**
     * 检查并处理缓存的乱序片段
     */
    fun checkPendingFragments(requestId: Long) {
        // Releases at most one cached fragment per call, the one matching the awaited index.
        // processFragmentWithStrategy calls back here after each delivery, so a run of consecutive
        // cached fragments drains through that recursion: with 2 and 3 cached, processing 1
        // delivers 2, then 3, then stops at 4.
        val session = sessions[requestId] ?: return
        val pendingFragments = session.pendingFragments
        val expectedIndex = session.expectedFragmentIndex

        logInfo("checkPendingFragments: expectedIndex=$expectedIndex, pendingFragments size=${pendingFragments.size}")

        val pendingRequest = pendingFragments[expectedIndex]
        if (pendingRequest == null) {
            return
        }

        logInfo("checkPendingFragments: Found pending fragment for index=$expectedIndex")

        val updatedFragments = ConcurrentHashMap(pendingFragments).apply { remove(expectedIndex) }
        sessions[requestId] = session.copy(pendingFragments = updatedFragments)

        // The fragment is passed with finished false, so a cached fragment is never classified
        // FULL, only STARTED, FINISHED or TRANSMITTING.
        processFragment(requestId, pendingRequest, expectedIndex, false)
    }

    /**
     * 清理指定 requestId 的会话资源
     */
    fun cleanupSession(requestId: Long) {
        logInfo("cleanupSession: requestId=$requestId")

        val session = sessions[requestId]
        if (session != null) {
            session.timeoutRunnables.values.forEach { handler.removeCallbacks(it) }
        }
        sessions.remove(requestId)
    }

    /**
     * 完成会话，清理资源
     */
    fun completeSession(errCode: Int, requestId: Long, errMsg: String?, success: Boolean) {
        logInfo("completeSession: requestId=$requestId, isSuccess=$success, errorCode=$errCode, errorMsg=$errMsg")

        val session = sessions[requestId]
        if (session == null) {
            logInfo("completeSession: No active session found for requestId=$requestId")
            return
        }

        session.timeoutRunnables.values.forEach { handler.removeCallbacks(it) }
        // The completed copy is only briefly visible, because cleanupSession below removes the
        // entry and hasSession is false once this returns.
        sessions[requestId] = session.copy(isCompleted = true, lastUpdateTime = System.currentTimeMillis())

        logInfo("completeSession: Session completed, messages count=${session.messages.size}")

        // Success triggers no dispatch here. On failure the dispatcher receives the message and
        // the code, with true as its third argument.
        if (!success) {
            session.callback.dispatch(errMsg, errCode, true)
        }

        cleanupSession(requestId)
    }

    /**
     * 检查会话是否存在
     */
    fun hasSession(requestId: Long): Boolean = sessions.containsKey(requestId)

    /**
     * 处理流式响应
     */
    fun processFragment(requestId: Long, request: ImRequest, fragmentIndex: Int, finished: Boolean): Boolean {
        // Status priority is FULL when the caller passed finished, then STARTED for a started or
        // resume header, then FINISHED, and otherwise TRANSMITTING. A resume fragment with a
        // finished status that arrives with finished false therefore counts as STARTED.
        val session = sessions[requestId] ?: return false
        val strategy = when {
            finished -> StreamingStatus.FULL
            isStreamStarted(request) || isStreamResume(request) -> StreamingStatus.STARTED
            isStreamFinished(request) -> StreamingStatus.FINISHED
            else -> StreamingStatus.TRANSMITTING
        }
        logInfo("processFragmentInOrder: Strategy=$strategy")
        return processFragmentWithStrategy(requestId, request, session, fragmentIndex, strategy)
    }

    private fun processFragmentWithStrategy(
            requestId: Long,
            request: ImRequest,
            session: StreamingSession,
            fragmentIndex: Int,
            strategy: StreamingStatus
    ): Boolean {
        logInfo("processFragmentWithStrategy: requestId=$requestId, fragmentIndex=$fragmentIndex, strategy=$strategy")
        // 添加消息到会话
        val updatedMessages = CopyOnWriteArrayList(session.messages).apply { add(request) }
        val currentFragmentIndex = fragmentIndex + 1
        val updatedSession = session.copy(
                messages = updatedMessages,
                lastUpdateTime = System.currentTimeMillis(),
                expectedFragmentIndex = currentFragmentIndex
        )
        // The map is updated before the callback and timer calls, because cancelFragmentTimeout,
        // scheduleFragmentTimeout and checkPendingFragments all reread the session from the map
        // and would otherwise copy an older state.
        sessions[requestId] = updatedSession
        logInfo("processFragmentCommon: Updated session, messages count=${updatedMessages.size}, expectedFragmentIndex=${updatedSession.expectedFragmentIndex}")

        // 准备频道消息并执行回调
        val callback = session.callback
        // A missing topic or channel header decodes from an empty byte array, giving an empty
        // string rather than null.
        val channelTopic = String(request.headers?.get("topic") ?: ByteArray(0), Charsets.UTF_8)
        val messageId = request.messageName
        val contentData = request.contentData
        val channelMessage = ChannelMessage(
            topic = channelTopic,
            channel = String(request.headers?.get("channel") ?: ByteArray(0), Charsets.UTF_8),
            messageName = messageId,
            content = contentData
        )

        // Type 1 (resume) and the other types (send) both target a StreamCallback; a
        // mismatched target fails the cast and throws.
        when (callback.type) {
            1 -> {
                val remoteCallback = callback.target as StreamCallback
                remoteCallback.onStreamStatus(channelMessage, strategy)
            }
            else -> {
                val localCallback = callback.target as StreamCallback
                localCallback.onStreamStatus(channelMessage, strategy)
            }
        }

        // 取消当前片段定时器
        cancelFragmentTimeout(fragmentIndex, requestId)

        // 开始或传输中时启动下一个片段的定时器
        if (strategy == StreamingStatus.TRANSMITTING || strategy == StreamingStatus.STARTED) {
            // The next timer uses the session's per-message timeoutMs, not the first-message
            // timeout given at registration.
            scheduleFragmentTimeout(currentFragmentIndex, requestId, session.timeoutMs)
        }

        return when (strategy) {
            // Fragment 1's timer is cleared as well, because a started or resume fragment may
            // arrive under another index while the registration timer for index 1 is still armed.
            StreamingStatus.STARTED -> {
                // 取消首个片段定时器并检查缓存
                cancelFragmentTimeout(1, requestId)
                checkPendingFragments(requestId)
                true
            }
            // Completion removes the session, so any fragments still in the cache are discarded
            // with it.
            StreamingStatus.FINISHED, StreamingStatus.FULL -> {
                // 如果完整，完成会话
                completeSession(0, requestId, null, true)
                true
            }
            StreamingStatus.TRANSMITTING -> {
                checkPendingFragments(requestId)
                true
            }
            else -> true
        }
    }

    /**
     * 注册新会话
     */
    fun registerSession(
            requestId: Long,
            callback: CallbackDispatcher,
            firstMsgTimeouts: Long,
            timeoutMs: Long,
            request: ImRequest,
            retryCallback: (ImRequest) -> Unit
    ) {
        logInfo("registerSession: requestId=$requestId, maxRetryCount=2, timeoutMs=$timeoutMs")

        // A new session starts by awaiting fragment 1, with empty message, cache and timer
        // collections. An existing entry under the same id is replaced.
        val session = StreamingSession(
                requestId = requestId,
                callback = callback,
                messages = CopyOnWriteArrayList(),
                isCompleted = false,
                lastUpdateTime = System.currentTimeMillis(),
                expectedFragmentIndex = 1,
                pendingFragments = ConcurrentHashMap(),
                timeoutRunnables = ConcurrentHashMap(),
                retryCount = 0,
                timeoutMs = timeoutMs,
                originalMessage = request,
                retryCallback = retryCallback
        )
        sessions[requestId] = session

        // Only the first fragment uses firstMsgTimeouts; later fragments use the stored timeoutMs.
        scheduleFragmentTimeout(1, requestId, firstMsgTimeouts)
    }

    /**
     * 调度指定片段的超时定时器
     */
    fun scheduleFragmentTimeout(fragmentIndex: Int, requestId: Long, timeoutMs: Long) {
        logInfo("scheduleFragmentTimeout: requestId=$requestId, fragmentIndex=$fragmentIndex, timeoutMs=$timeoutMs")
        // The task is posted before the session lookup. If no session exists, the task stays
        // posted but is not recorded in timeoutRunnables.
        val runnable = FragmentTimeoutTask(this@StreamingMessageManager, requestId, fragmentIndex)
        handler.postDelayed(runnable, timeoutMs)

        val session = sessions[requestId] ?: return
        val updatedRunnables = ConcurrentHashMap(session.timeoutRunnables).apply {
            put(fragmentIndex, runnable)
        }
        sessions[requestId] = session.copy(timeoutRunnables = updatedRunnables)
    }

}
