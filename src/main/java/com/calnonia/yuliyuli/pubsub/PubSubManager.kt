/*
 * Wraps a lazily built pub/sub SDK client and keeps this app's channel subscriptions, signal
 * listeners and queued sends across connects and disconnects, keyed by "topic:channel". login
 * needs a positive user id and a non-blank token. It starts only from idle, no-network,
 * disconnected, kicked-out or token-error states, and startWatchDog keeps calling it every two
 * seconds while the client sits idle. A channel counts as ready only when the client is connected
 * and its key is in connectedChannels. Sends made before that wait in pendingSends until
 * flushPendingRequests runs them. A blank token clears per-connection state but keeps subModels
 * and listeners, so resubscribeAll can rebuild after the next login.
 */
package com.calnonia.yuliyuli.pubsub

import XMC.Base.Model.AppId
import android.content.Context
import android.net.ConnectivityManager
import com.calnonia.yuliyuli.core.locale.LocaleManager
import com.calnonia.yuliyuli.core.util.log.LogTagPubSub
import com.calnonia.yuliyuli.core.util.net.NetworkUtil
import com.calnonia.yuliyuli.data.user.source.UserLocalDataSourceImpl
import com.calnonia.yuliyuli.ui.session.PubSubStatusHandler
import com.calnonia.yuliyuli.utils.DeviceUtil
import com.calnonia.yuliyuli.utils.debug.DebugManager
import com.obratec.pubsubsdk.PubSubFacade
import com.obratec.pubsubsdk.constants.BizType
import com.obratec.pubsubsdk.constants.ClientType
import com.obratec.pubsubsdk.constants.PubSubConnStatus
import com.obratec.pubsubsdk.model.ChannelMessage
import com.obratec.pubsubsdk.model.RtcLoginInfo
import com.obratec.pubsubsdk.model.SubModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import callback2.ConnectivityCallback
import callback2.SignalCallback
import callback2.MessageCallback
import callback2.StreamCallback
import connection.ConnStatus
import connection.SessionListChannel
import connection.SystemChannel
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 后台订阅管理器（跨场景使用）：封装 PubSub 客户端初始化、系统频道订阅、接收消息分发、
 * 网络状态与 WatchDog 重连、主动退出登出逻辑等能力。
 */
class PubSubManager(
    context: Context,
    internal val userLocalDataSource: UserLocalDataSourceImpl,
    internal val networkUtil: NetworkUtil, // 网络检测器
    internal val debugManager: DebugManager,
    private val localeManager: LocaleManager
) {
    internal val appContext = context

    /**
     * At most one WatchDog loop is kept here: startWatchDog cancels this before launching another,
     * and reset cancels and clears it.
     */
    internal var watchDogJob: Job? = null
    internal var connStatus: PubSubConnStatus? = null

    /**
     * 当前 PubSub SDK 登录快照。
     * 仅保存最后一次提交给 `login(...)` 的参数。
     */
    @Volatile
    private var loginInfo: RtcLoginInfo? = null

    /**
     * login adds this to the SDK's pendingList before its own in-progress check, and the contains
     * test stops repeat calls from adding it twice.
     */
    internal val connectionCallback = ConnectionStatusHandler(this)

    internal val sendLimiter = lazy { ChannelStreamFactory() }

    /**
     * The SDK client is built on the first read of pubSubClient, so isConnected, login or
     * clearChannelState may be what creates it.
     */
    private val pubSubClientLazy by lazy(SdkInitializer(this))

    @Volatile
    internal var systemChannel: SystemChannel = SystemChannel(userLocalDataSource.userId.value)
    @Volatile
    internal var sessionListChannel: SessionListChannel = SessionListChannel(userLocalDataSource.userId.value)

    /**
     * Subscriptions waiting for a connection or for an earlier unsubscribe, at most one per key
     * because addPending uses putIfAbsent.
     */
    internal val pendingChannels = ConcurrentHashMap<String, PendingSubscribeRequest>()
    /**
     * Every model passed to subscribeChannel, kept through clearChannelState so resubscribeAll can
     * replay them; reset is what empties it.
     */
    internal val subModels = ConcurrentHashMap<String, SubModel>()
    internal val connectedChannels = ConcurrentHashMap.newKeySet<String>()
    /**
     * subscribeChannel returns early for a key in subscribingKeys and defers a key in
     * unsubscribingKeys to pendingChannels.
     */
    internal val subscribingKeys = ConcurrentHashMap.newKeySet<String>()
    internal val unsubscribingKeys = ConcurrentHashMap.newKeySet<String>()
    /**
     * removeChannel calls each callback for a key once with (true, 0, null) and then drops the
     * list.
     */
    internal val unsubscribeCallbacks = ConcurrentHashMap<String, CopyOnWriteArrayList<(Boolean, Int, String?) -> Unit>>()
    internal val subStatusMap = ConcurrentHashMap<String, Any>()
    internal val activeJobs = ConcurrentHashMap<String, Job>()
    internal val retryCounts = ConcurrentHashMap<String, Int>()
    internal val pendingSends = ConcurrentLinkedQueue<ChannelPendingRequest>()
    internal val channelListeners = ConcurrentHashMap<String, CopyOnWriteArrayList<ChannelMessageListener>>()
    /**
     * subscribedSignalListeners holds every listener to restore, while signalListenersSent marks
     * the ones already handed to the SDK; clearChannelState empties only the second, so each
     * listener is handed over again after reconnecting.
     */
    private val subscribedSignalListeners = ConcurrentHashMap.newKeySet<SignalCallback>()
    private val signalListenersSent = ConcurrentHashMap.newKeySet<SignalCallback>()
    internal val connStatusListeners = ConcurrentHashMap.newKeySet<PubSubStatusHandler>()
    /**
     * clearChannelState changes its registrations and generation while holding its monitor, and
     * adds one to generation on each clear.
     */
    internal val batchLimiter = ChannelRegistrations()
    /**
     * A plain LinkedHashMap, so reset clears it inside synchronized(dedupCache).
     */
    internal val dedupCache = LinkedHashMap<ChannelMessageKey, Long>()

    /**
     * SupervisorJob keeps a failing collector or WatchDog loop from cancelling the other
     * coroutines; all of them run on the IO dispatcher.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    internal val connectedFlag = AtomicBoolean(false)
    /**
     * Set by compareAndSet at the start of login and cleared on every skip path and in both SDK
     * callbacks, so overlapping login calls are dropped.
     */
    private val loggingIn = AtomicBoolean(false)

    init {
        connectedFlag.set(networkUtil.hasInternetConnection())
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        if (manager != null) {
            // registerDefaultNetworkCallback can throw, for example without the network-state
            // permission, so a failure is logged and construction continues.
            runCatching { manager.registerDefaultNetworkCallback(NetworkRecoveryCallback(this)) }
                .exceptionOrNull()
                ?.let { LogTagPubSub.error("注册网络恢复监听失败: ${it.message}") }
        }
        scope.launch {
            userLocalDataSource.userId.collect { uid -> systemChannel = SystemChannel(uid) }
        }
        scope.launch {
            userLocalDataSource.userId.collect { uid -> sessionListChannel = SessionListChannel(uid) }
        }
        // A null or blank token drops channel state, while subModels, pending work and listeners
        // are kept.
        scope.launch {
            userLocalDataSource.authToken.collect { token ->
                if (token.isNullOrBlank()) clearChannelState()
            }
        }
        // Back in the foreground the WatchDog (re)starts and logs in; the debug switch picks the
        // login host.
        scope.launch { observeGlobalEvents(this@PubSubManager) }
        scope.launch { observeAppFlow(this@PubSubManager) }
    }

    /**
     * The same listener object is stored once per topic:channel; a repeat is logged and ignored.
     */
    fun addChannelListener(model: SubModel, listener: ChannelMessageListener) {
        val key = model.subModelKey()
        val list = channelListeners.computeIfAbsent(key) { CopyOnWriteArrayList() }
        if (list.contains(listener)) {
            LogTagPubSub.debug(
                "addChannelMsgListener skipped duplicate: key=$key listener=${listener::class.java.simpleName}",
                true
            )
            return
        }
        list.add(listener)
    }

    /**
     * 构造发送到 PubSub 服务端的语言请求头。
     * 固定使用 key 为 "x-accept-language"，值为 LocaleManager 给出的语言标签的 UTF-8 字节。
     */
    fun getAcceptLanguageHeader(): Map<String, ByteArray> {
        val tag = localeManager.getSystemLanguageTag()
        return mapOf("x-accept-language" to tag.toByteArray(Charsets.UTF_8))
    }

    internal fun clearChannelState() {
        val entries: List<Registration<ChannelSubscription>>
        // The snapshot and clear happen under the lock; the listeners are removed after it is
        // released.
        synchronized(batchLimiter) {
            batchLimiter.generation += 1L
            entries = batchLimiter.registrations.values.toList()
            batchLimiter.registrations.clear()
        }
        entries.forEach { entry ->
            val subscription = entry.callback
            // Each cleared registration's callback is taken off the SDK for its own subModel,
            // outside the lock.
            pubSubClient.removeMessageCallback(subscription.subModel, subscription)
        }
        connectedChannels.clear()
        subscribingKeys.clear()
        // Running subscribe jobs are cancelled before the map is emptied, so none keeps working
        // after the clear.
        activeJobs.values.forEach { it.cancel() }
        activeJobs.clear()
        subStatusMap.clear()
        signalListenersSent.clear()
    }

    /**
     * Unlike clearChannelState, this also drops listeners, pending work, loginInfo and the
     * WatchDog.
     */
    fun reset() {
        pendingChannels.clear()
        clearChannelState()
        subModels.clear()
        unsubscribingKeys.clear()
        unsubscribeCallbacks.clear()
        activeJobs.values.forEach { it.cancel() }
        activeJobs.clear()
        subStatusMap.clear()
        pendingSends.clear()
        channelListeners.clear()
        connStatusListeners.clear()
        synchronized(dedupCache) {
            dedupCache.clear()
        }
        watchDogJob?.cancel()
        watchDogJob = null
        loginInfo = null
    }

    /**
     * Walks a snapshot and runs only requests whose channel is ready now; remove returning true
     * means this caller took the request, so two concurrent flushes cannot both run it. Requests
     * for channels that are still not ready stay queued.
     */
    internal fun flushPendingRequests() {
        pendingSends.toList().forEach { req ->
            if (isChannelReady(req.subModel)) {
                if (pendingSends.remove(req)) req.runnable.run()
            }
        }
    }

    /**
     * The map is emptied before the replay because subscribeChannel can put the same key back
     * through addPending while still disconnected.
     */
    fun resubscribePending() {
        val pending = pendingChannels.values.toList()
        pendingChannels.clear()
        pending.forEach { subscribeChannel(it.subModel) }
    }

    private fun addPending(subModel: SubModel) {
        val key = subModel.subModelKey()
        // The first request for a key wins; a later one with the same key is only logged.
        val existingPending = pendingChannels.putIfAbsent(key, PendingSubscribeRequest(subModel))
        if (existingPending != null) {
            LogTagPubSub.debug("订阅频道 pending 跳过重复: $subModel", true)
        }
    }

    @get:JvmName("getPubSubClient")
    internal val pubSubClient get() = pubSubClientLazy

    fun isConnected() = pubSubClient.service.status == PubSubConnStatus.CONNECTED

    internal fun isChannelReady(subModel: SubModel) =
        isConnected() && subModel.subModelKey() in connectedChannels

    /**
     * onLoginResult is invoked only from the SDK callback; when login is skipped for another login
     * in progress, a missing uid or token, or a disallowed state, it is never called.
     */
    fun login(onLoginResult: ((Boolean) -> Unit)? = null) {
        val connectionListeners = pubSubClient.service.pendingList
        if (!connectionListeners.contains(connectionCallback)) {
            connectionListeners.add(connectionCallback)
        }
        if (!loggingIn.compareAndSet(false, true)) {
            LogTagPubSub.debug("登录已在进行中，跳过重复 login", true)
            return
        }
        val currentStatus = pubSubClient.service.status
        if (currentStatus == PubSubConnStatus.IM_IDLE ||
            currentStatus == PubSubConnStatus.NO_NETWORK ||
            currentStatus == PubSubConnStatus.DISCONNECTED ||
            currentStatus == PubSubConnStatus.KICK_OUT ||
            currentStatus == PubSubConnStatus.TOKEN_INCORRECT
        ) {
            val context = appContext
            val deviceId = DeviceUtil.getDeviceId(context)
            val uid = userLocalDataSource.userId.value
            val userName = userLocalDataSource.userInfo.value?.nickname ?: "Unknown"
            val token = userLocalDataSource.authToken.value

            if (uid <= 0L || token.isNullOrBlank()) {
                LogTagPubSub.error("PubSub 登录已跳过：uid=$uid tokenEmpty=${token.isNullOrBlank()}")
                loggingIn.set(false)
                return
            }

            val login = RtcLoginInfo(
                appContext,
                AppId.XIN_YU.value,
                "1.2.0",
                ClientType.CLIENT_TYPE_ANDROID.value,
                deviceId,
                uid,
                userName,
                token,
                null,
                "",
                210,
                true
            )
            // This is set before the SDK call: the last login snapshot.
            loginInfo = login
            // Only the first 8 characters of the device id are logged.
            val shortDeviceId = deviceId.take(8)
            LogTagPubSub.debug("登录: nickname($userName) uid($uid) deviceId(前8)=$shortDeviceId…", true)
            pubSubClient.service.login(login, object : ConnectivityCallback {
                override fun onConnected() {
                    loggingIn.set(false)
                    onLoginResult?.invoke(true)
                }

                override fun onError(code: Int, msg: String?) {
                    loggingIn.set(false)
                    onLoginResult?.invoke(false)
                }
            })
        } else {
            LogTagPubSub.error("登录失败：当前状态不允许 -> ${pubSubClient.service.status}")
            loggingIn.set(false)
        }
    }

    /**
     * Gives the same string as channelKey, e.g. topic "chat" and channel "42" give "chat:42".
     */
    private fun SubModel.subModelKey(): String = "$topic:$channel"

    /**
     * Does nothing for a key never passed to subscribeChannel; the pending entry is dropped first
     * so this call is the one that subscribes the key.
     */
    fun resubscribeAfterUnsubscribe(key: String) {
        val model = subModels[key] ?: return
        pendingChannels.remove(key)
        LogTagPubSub.debug("旧取消订阅已结束，恢复新 lifecycle: $model", true)
        subscribeChannel(model)
    }

    /**
     * Cancels the key's job, forgets its status and reports success to every waiting unsubscribe
     * callback; subModels and connectedChannels are left as they are.
     */
    fun removeChannel(key: String) {
        activeJobs.remove(key)?.cancel()
        subStatusMap.remove(key)
        unsubscribeCallbacks.remove(key)?.forEach { it(true, 0, null) }
    }

    fun removeChannelListener(model: SubModel, listener: ChannelMessageListener) {
        val key = model.subModelKey()
        channelListeners[key]?.let { list ->
            list.remove(listener)
            // The two-argument remove drops the list only if it is still this same list, so a list
            // another thread just filled is not lost.
            if (list.isEmpty()) channelListeners.remove(key, list)
        }
    }

    /** Keeps a signal listener for every (re)connect; hands it to the SDK at once when connected. */
    fun addSignalListener(listener: SignalCallback) {
        subscribedSignalListeners.add(listener)
        if (isConnected() && signalListenersSent.add(listener)) {
            pubSubClient.addSignalListener(BizType.BIZ_ID_XIN_YU, listener)
        }
    }

    /** Drops a signal listener here and from the SDK's listener table. */
    fun removeSignalListener(listener: SignalCallback) {
        subscribedSignalListeners.remove(listener)
        signalListenersSent.remove(listener)
        // Edits the SDK's callback table for this business id directly; nothing happens if that
        // table does not exist.
        pubSubClient.service.callbacks[BizType.BIZ_ID_XIN_YU]?.remove(listener)
    }

    fun resubscribeAll() {
        restoreSubscriptions(subModels.values.toList(), subscribedSignalListeners.toList())
    }

    private fun restoreSubscriptions(
        channels: List<SubModel>,
        signals: List<SignalCallback>
    ) {
        if (channels.isEmpty() && signals.isEmpty()) return
        LogTagPubSub.info("恢复 PubSub 订阅: channels=${channels.size}, signals=${signals.size}", true)
        channels.forEach { subscribeChannel(it) }
        signals.forEach { signal ->
            if (signalListenersSent.add(signal)) {
                pubSubClient.addSignalListener(BizType.BIZ_ID_XIN_YU, signal)
            }
        }
    }

    /**
     * Fails at once with code -1 when there is no network; otherwise it sends now if the channel
     * is ready, or queues the send for flushPendingRequests. The language header is read when the
     * send runs, not when it is queued.
     */
    fun sendRequest(
        model: SubModel,
        method: String,
        data: ByteArray,
        responseCallback: MessageCallback
    ) {
        if (!networkUtil.hasInternetConnection()) {
            LogTagPubSub.error("发送请求 $method -> 网络不可用")
            responseCallback.onFail(-1, "当前网络不可用，请检查网络连接")
            return
        }
        val runAction =
            Runnable {
                pubSubClient.sendRequestMessage(
                    ChannelMessage(model.topic, model.channel, method, data, getAcceptLanguageHeader()),
                    responseCallback
                )
            }

        if (isChannelReady(model)) {
            runAction.run()
        } else {
            pendingSends.add(ChannelPendingRequest(model, runAction))
        }
    }

    /**
     * Follows sendRequest, but reports no network through onSubscribed with code -1 and false.
     */
    fun sendStream(
        subModel: SubModel,
        cmdType: String,
        data: ByteArray,
        listener: StreamCallback
    ) {
        if (!networkUtil.hasInternetConnection()) {
            LogTagPubSub.error("发送流式 $cmdType -> 网络不可用")
            listener.onSubscribed("当前网络不可用，请检查网络连接", -1, false)
            return
        }
        val runAction =
            Runnable {
                pubSubClient.sendRequestStreamingMessage(
                    ChannelMessage(subModel.topic, subModel.channel, cmdType, data, getAcceptLanguageHeader()),
                    listener
                )
            }

        if (isChannelReady(subModel)) {
            runAction.run()
        } else {
            pendingSends.add(ChannelPendingRequest(subModel, runAction))
        }
    }

    fun startWatchDog() {
        // 先取消旧的 WatchDog 任务
        watchDogJob?.cancel()
        watchDogJob = null

        LogTagPubSub.debug("startWatchDog -> 当前状态: ${pubSubClient.service.status}", true)

        // When already connected, no loop is left running, so a later disconnect needs another
        // startWatchDog call.
        if (isConnected()) return

        watchDogJob = scope.launch {
            // Loops every 2 seconds until cancelled. Only IM_IDLE triggers login (the first one
            // too); login itself drops overlapping calls and skips without uid or token.
            while (true) {
                delay(2000L)

                if (!networkUtil.hasInternetConnection()) {
                    LogTagPubSub.error("WatchDog 检测：无网络，跳过重连")
                    continue
                }
                val st = pubSubClient.service.status

                if (st == PubSubConnStatus.IM_IDLE) {
                    LogTagPubSub.debug("检测到空闲状态，触发登录", true)
                    login()
                }
            }
        }
    }

    /**
     * Records the model in subModels first, so resubscribeAll replays it whatever happens next.
     * The checks then run in order: live, which only flushes queued sends; subscribing, which
     * skips; being unsubscribed or disconnected, which wait in pendingChannels; connected, which
     * runs PubSubTask now.
     */
    fun subscribeChannel(subModel: SubModel) {
        val key = subModel.subModelKey()
        subModels[key] = subModel

        if (isConnected() && key in connectedChannels) {
            LogTagPubSub.debug("订阅频道跳过：已订阅 $subModel", true)
            flushPendingRequests()
            return
        }

        if (key in subscribingKeys) {
            LogTagPubSub.debug("订阅频道跳过：订阅中 $subModel", true)
            return
        }

        if (key in unsubscribingKeys) {
            LogTagPubSub.debug("订阅频道延后：等待旧取消订阅完成 $subModel", true)
            addPending(subModel)
            // The key is checked again after queuing: if the unsubscribe ended between the two
            // checks, the pending entry is taken back and the subscribe retried, so the key is not
            // left waiting.
            if (key !in unsubscribingKeys && pendingChannels.remove(key) != null) {
                subscribeChannel(subModel)
            }
            return
        }

        val subscribeTask = PubSubTask(this, key, subModel)
        if (isConnected()) {
            subscribeTask.run()
            return
        }

        addPending(subModel)
    }

    fun notifyStatusChanged(status: ConnStatus) {
        // Each registered handler receives every status change; reset removes them all.
        connStatusListeners.forEach { it.handleStatus(status) }
    }

    companion object {
        private val noRetryCodes = setOf(403, 404, 405)

        /** "topic:channel", the key of a channel in every map here. */
        fun channelKey(model: SubModel): String = "${model.topic}:${model.channel}"
    }
}
