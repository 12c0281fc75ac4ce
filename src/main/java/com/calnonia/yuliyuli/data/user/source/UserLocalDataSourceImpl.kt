/*
 * Keeps the signed-in user's id, profile, auth token, archive id, login time and data-consent flag
 * as in-memory StateFlows that mirror DataStore keys. At construction, one collector per key runs
 * on an IO scope and copies each persisted value into its flow, so writes through DataStoreManager
 * reach the flows asynchronously. saveUserLogin and clearLoginState set the flows directly before
 * touching the store, so readers see the change before the collectors catch up. clearLoginState
 * first tears down the message service, PubSub channels and IM connection, but only if the message
 * repository is still active. The per-user consent cache stores the owning user id next to the
 * flag, so a flag written under one account reads as absent under another.
 */
package com.calnonia.yuliyuli.data.user.source

import com.calnonia.yuliyuli.core.store.DataStoreManager
import com.calnonia.yuliyuli.core.util.log.LogTagPubSub
import com.calnonia.yuliyuli.core.util.time.NtpTimeManager
import com.calnonia.yuliyuli.data.bean.UserInfo
import com.calnonia.yuliyuli.data.message.repository.MessageRepositoryImpl
import com.obratec.pubsubsdk.constants.PubSubConnStatus
import com.obratec.pubsubsdk.stream.StreamingMessageManager
import com.obratec.pubsubsdk.util.NetWorkChangeReceiver
import com.obratec.ting.android.im.core.constants.IMConnectionStatus
import app.logging.ImLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import dagger.Lazy

/**
 * 用户本地数据源实现
 *
 * 登录状态保存在内存 StateFlow 中，并通过 DataStore 持久化。
 */
class UserLocalDataSourceImpl @Inject constructor(
    val dataStoreManager: DataStoreManager,
    private val ntpTimeManager: NtpTimeManager,
    private val messageRepository: Lazy<MessageRepositoryImpl>,
) {
    /**
     * Filled from "data_consent_done" by its collector. saveUserLogin also sets it to true and
     * clearLoginState sets it to false, both in memory.
     */
    private val dataConsentDoneState = MutableStateFlow(false)
    val dataConsentDone: StateFlow<Boolean> = dataConsentDoneState.asStateFlow()

    /**
     * 0 means no signed-in user. The collector maps any stored non-positive id to 0; for example,
     * a stored -5 becomes 0.
     */
    private val userIdState = MutableStateFlow(0L)
    val userId: StateFlow<Long> = userIdState.asStateFlow()

    /**
     * Null when there is no user, or when the stored JSON is empty or fails to decode.
     */
    private val userInfoState = MutableStateFlow<UserInfo?>(null)
    val userInfo: StateFlow<UserInfo?> = userInfoState.asStateFlow()

    private val authTokenState = MutableStateFlow("")
    val authToken: StateFlow<String> = authTokenState.asStateFlow()
    /**
     * Unlike the other flows, it is exposed as a MutableStateFlow, so outside code can assign it
     * directly. The collector overwrites it only when the stored "archive_id" value changes.
     */
    val archiveIdState = MutableStateFlow(0L)
    /**
     * Has no public view in this class. It is written by the collector and by the login and logout
     * methods.
     */
    private val loginTimestampState = MutableStateFlow(0L)


    /**
     * Each key gets its own coroutine that collects for the life of the scope. Nothing in this
     * class cancels that scope.
     */
    private fun initializeUserData(scope: CoroutineScope) {
        scope.launch {
            dataStoreManager.getLong("user_id")
                .distinctUntilChanged()
                .collect { id ->
                    val normalizedId = if (id > 0) id else 0L
                    userIdState.value = normalizedId
                    if (normalizedId <= 0L) {
                        userInfoState.value = null
                        authTokenState.value = ""
                        archiveIdState.value = 0L
                    }
                }
        }

        scope.launch {
            // There is no distinctUntilChanged here, but a StateFlow already ignores an assignment
            // equal to its current value.
            dataStoreManager.getBoolean("data_consent_done", false)
                .collect {
                    dataConsentDoneState.value = it
                }
        }

        scope.launch {
            dataStoreManager.getString("user_info")
                .distinctUntilChanged()
                .collect { json ->
                    userInfoState.value = if (json.isNotEmpty()) {
                        try {
                            // The JSON is decoded with UserInfo.serializer(). Any exception yields
                            // null instead of ending the collector, so a corrupt entry reads as
                            // "no profile" and later emissions are still handled.
                            dataStoreManager.scope.decodeFromString(UserInfo.serializer(), json)
                        } catch (_: Exception) {
                            null
                        }
                    } else {
                        null
                    }
                }
        }

        scope.launch {
            // orEmpty turns a null emission into "", keeping the flow non-null.
            dataStoreManager.getString("auth_token")
                .distinctUntilChanged()
                .collect { token ->
                    authTokenState.value = token.orEmpty()
                }
        }

        scope.launch {
            // The default is 0L, the same "no archive" value that logout writes to memory.
            dataStoreManager.getLong("archive_id", 0L)
                .distinctUntilChanged()
                .collect { archiveId ->
                    archiveIdState.value = archiveId
                }
        }

        scope.launch {
            // Mirrors "login_timestamp", which holds NTP-based milliseconds written by
            // saveUserLogin.
            dataStoreManager.getLong("login_timestamp", 0L)
                .distinctUntilChanged()
                .collect { timestamp ->
                    loginTimestampState.value = timestamp
                }
        }
    }

    init {
        // The collectors start at construction on a new IO scope. Until each one's first emission
        // arrives, the flows hold their defaults: false, 0, null and "".
        initializeUserData(CoroutineScope(Dispatchers.IO))
    }

    /**
     * 持久化资料引导是否正在进行的标记。
     */
    suspend fun setProfileGuideInProgress(inProgress: Boolean) {
        // This flag is only written here. clearLoginState removes the key.
        dataStoreManager.putBoolean("profile_guide_in_progress", inProgress)
    }

    /**
     * 持久化资料引导中资料是否已完成的标记。
     */
    suspend fun setProfileGuideProfileDone(done: Boolean) {
        // This flag is also removed by clearLoginState, so it does not carry over to the next
        // account.
        dataStoreManager.putBoolean("profile_guide_profile_done", done)
    }

    /**
     * 持久化隐私/数据授权是否已同意（登录页同意协议时写入）；dataConsentDone 随 DataStore 更新。
     */
    suspend fun setDataConsentDone(done: Boolean) {
        // Writes only the flag, not its owner id. getDataConsentDoneCacheForCurrentUser therefore
        // still returns null unless "data_consent_done_user_id" already matches the current user.
        dataStoreManager.putBoolean("data_consent_done", done)
    }

    /**
     * 清理数据授权完成状态缓存及其对应的用户 ID 标记。
     */
    private suspend fun clearDataConsentCache() {
        // Both keys are removed, so the dataConsentDone collector then sees the getBoolean default
        // of false.
        dataStoreManager.remove("data_consent_done_user_id")
        dataStoreManager.remove("data_consent_done")
    }

    /**
     * 获取当前账号下本地缓存的数据授权完成状态；无当前用户或缓存属于其他用户时返回 null
     */
    suspend fun getDataConsentDoneCacheForCurrentUser(): Boolean? {
        // 优先从内存获取当前用户 ID，缺失时再读 DataStore
        val currentUserId = userIdState.value.takeIf { it > 0L }
            ?: dataStoreManager.getLong("user_id").first().takeIf { it > 0L }
            ?: return null

        // 只读 DataStore 中的用户标记（轻量级）
        val cachedUserId = dataStoreManager.getLong("data_consent_done_user_id").first()
        // Example: the current user is 42 and the cached owner is 17, so the method returns null
        // even if the flag is true.
        if (cachedUserId != currentUserId) {
            return null
        }

        // This reads the same key that backs the dataConsentDone flow, so the two agree once the
        // collector has run.
        return dataStoreManager.getBoolean("data_consent_done", false).first()
    }
    /**
     * Returns without writing when neither memory nor DataStore holds a positive user id.
     * Otherwise it records the owner id first, then the flag.
     */
    suspend fun setDataConsentDoneForCurrentUser(done: Boolean) {
        // 优先从内存获取当前用户 ID，缺失时再读 DataStore
        val currentUserId = userIdState.value.takeIf { it > 0L }
            ?: dataStoreManager.getLong("user_id").first().takeIf { it > 0L }
            ?: return
        // putLong takes the value first and the key second, as in saveUserLogin.
        dataStoreManager.putLong(currentUserId, "data_consent_done_user_id")
        dataStoreManager.putBoolean("data_consent_done", done)
    }

    /**
     * All in-memory flows are updated before any store write. dataConsentDone is set to true in
     * memory only; the persisted "data_consent_done" key is left unchanged here.
     */
    suspend fun saveUserLogin(userInfo: UserInfo, authToken: String, archiveId: Long) {
        authTokenState.value = authToken
        archiveIdState.value = archiveId
        this.userIdState.value = userInfo.userId
        userInfoState.value = userInfo
        dataConsentDoneState.value = true
        // The clock is read again at the persist step below, so the in-memory and stored
        // timestamps can differ by the time between the two calls.
        loginTimestampState.value = ntpTimeManager.currentTimeMillis()
        // "is_logged_in" is written before the user fields.
        dataStoreManager.putBoolean("is_logged_in", true)

        // When the collector sees this write, the id already matches memory, so the StateFlow does
        // not emit again.
        dataStoreManager.putLong(userInfo.userId, "user_id")
        dataStoreManager.putObject("user_info", userInfo)
        dataStoreManager.putString("auth_token", authToken)
        dataStoreManager.putLong(archiveId, "archive_id")
        // 持久化登录时间戳
        dataStoreManager.putLong(ntpTimeManager.currentTimeMillis(), "login_timestamp")

    }

    /**
     * Tears down the messaging stack when it is active, then always resets memory and removes the
     * session keys from DataStore.
     */
    suspend fun clearLoginState() {
        // 消息服务仍在运行时：停止消息服务、取消订阅并登出 PubSub / IM 连接
        val repository = messageRepository.get()
        // compareAndSet lets exactly one caller run the teardown. A repeated or concurrent call
        // skips straight to the local reset below.
        if (repository.active.compareAndSet(true, false)) {
            repository.logger.info("stopMessageService", true)
            // The session-list and system channel dispatchers stop receiving pushes.
            val channelManager = repository.remoteDataSource.pubSubManager
            // Each channel's listener is removed together with the dispatcher it was registered
            // with.
            channelManager.removeChannelListener(channelManager.sessionListChannel.toSubModel(), repository.pushDispatcherKind0)
            channelManager.removeChannelListener(channelManager.systemChannel.toSubModel(), repository.pushDispatcherKind1)
            // The queued messages, pending request ids and cached sessions of the ended session
            // are dropped.
            repository.messageQueue.clear()
            repository.pendingRequestIds.clear()
            repository.cachedSessions.clear()

            repository.logger.info("stopRemoteService", true)
            // The keep-alive watchdog is cancelled and its reference dropped; reset() also drops the
            // channel subscriptions, listeners and pending requests.
            channelManager.watchDogJob?.cancel()
            channelManager.watchDogJob = null
            // Runs after the watchdog is cancelled, so the watchdog cannot act on channels while
            // they are being reset.
            channelManager.reset()
            val client = channelManager.pubSubClient.service
            client.logInfo("logout")
            // The receiver is unregistered only when both a context and a receiver exist. Nulling
            // it afterwards keeps a later logout from unregistering it a second time, which
            // Android rejects with IllegalArgumentException.
            client.loginInfo?.context?.let { context ->
                client.networkReceiver?.let { receiver ->
                    context.unregisterReceiver(receiver)
                    client.networkReceiver = null
                }
            }
            // The client's status, message and log listeners are detached from the connection
            // before the stop sequence runs.
            client.connection?.statusListeners?.remove(client.connectionStatusListener)
            client.connection?.messageListeners?.remove(client.messageListener)
            client.connection?.logListeners?.remove(client.eventListener)

            // 停止 IM 连接
            val stoppingClient = client.connection
            // The stopped flag keeps this stop sequence from being entered again while it is
            // running. It is reset to false once the sequence finishes.
            if (stoppingClient != null && !stoppingClient.stopped) {
                stoppingClient.stopped = true
                stoppingClient.session?.let { connection ->
                    val stateMachine = connection.connectTask
                    // The connectTask monitor is held while the status is set to IM_IDLE.
                    synchronized(stateMachine) {
                        stateMachine.updateConnectionStatus(IMConnectionStatus.IM_IDLE, null, "Stop the Connection!")
                    }
                    // The socket is closed here, but its reference is kept. The release block
                    // below closes it again and nulls it.
                    connection.socket?.let { socket ->
                        try {
                            socket.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    // Any scheduled reconnect is cancelled, so the connection is not reopened
                    // after logout.
                    connection.connectTask.reconnectTask?.let { task -> lifecycle.Threads.cancelMainTask(task) }
                }
                stoppingClient.requestSender?.let { requestManager ->
                    requestManager.messageSender?.sendQueue?.clear()
                    requestManager.requestManager?.pendingRequests?.clear()
                }
                // Cleared only after the socket, reconnect task, send queue and pending requests
                // have been handled.
                stoppingClient.stopped = false
            }

            // 释放 IM 连接及其各模块注册的监听
            client.connection?.let { imClient ->
                imClient.session?.let { connection ->
                    connection.listeners.remove(imClient)
                }
                // The client also leaves the request sender's listener list.
                imClient.requestSender?.let { requestManager ->
                    requestManager.listeners?.remove(imClient)
                }
                // Status listeners are cleared as a whole, after the targeted removal at the top
                // of this teardown.
                imClient.statusListeners.clear()
                // The connection first removes itself from four lists of its store. All of the
                // store's lists are cleared further down.
                imClient.session?.let { connection ->
                    connection.store?.let { eventHub ->
                        (eventHub.c as CopyOnWriteArrayList<Any?>).remove(connection)
                        (eventHub.a as CopyOnWriteArrayList<Any?>).remove(connection)
                        (eventHub.t as CopyOnWriteArrayList<Any?>).remove(connection)
                        (eventHub.w as CopyOnWriteArrayList<Any?>).remove(connection)
                    }
                    // The connectTask is removed from three lists of its moduleHub.
                    connection.connectTask.let { dispatcher ->
                        dispatcher.moduleHub?.let { eventHub ->
                            (eventHub.e as CopyOnWriteArrayList<Any?>).remove(dispatcher)
                            (eventHub.f as CopyOnWriteArrayList<Any?>).remove(dispatcher)
                            (eventHub.u as CopyOnWriteArrayList<Any?>).remove(dispatcher)
                        }
                    }
                    // The watcher is shut down before it leaves its event hub's lists.
                    connection.connectionWatcher?.let { writer ->
                        writer.shutdown()
                        val eventHub = writer.eventHub
                        (eventHub.c as CopyOnWriteArrayList<Any?>).remove(writer)
                        (eventHub.d as CopyOnWriteArrayList<Any?>).remove(writer)
                        (eventHub.a as CopyOnWriteArrayList<Any?>).remove(writer)
                        (eventHub.b as CopyOnWriteArrayList<Any?>).remove(writer)
                    }
                    // stopRequested is set and started is cleared before the channel leaves its
                    // lists.
                    connection.sendChannel?.let { reader ->
                        reader.stopRequested = true
                        reader.started = false
                        reader.eventHub?.let { eventHub ->
                            (eventHub.c as CopyOnWriteArrayList<Any?>).remove(reader)
                            (eventHub.a as CopyOnWriteArrayList<Any?>).remove(reader)
                        }
                    }
                    // Both references are nulled only after the modules above have been detached.
                    connection.sendChannel = null
                    connection.connectionWatcher = null
                    // The heartbeat's two tasks are cancelled, and it then leaves three lists of
                    // its connManager.
                    connection.reportSender?.let { heartBeat ->
                        ImLogger.info(heartBeat.logTag, "HeartBeatModule Release!")
                        // The heartbeat is marked not running before its tasks are cancelled.
                        heartBeat.running = false
                        lifecycle.Threads.cancelTask(heartBeat.timeoutTask)
                        lifecycle.Threads.cancelTask(heartBeat.checkTask)
                        // Only checkTask is nulled; the timeoutTask reference is left as is.
                        heartBeat.checkTask = null
                        (heartBeat.connManager.t as CopyOnWriteArrayList<Any?>).remove(heartBeat)
                        (heartBeat.connManager.a as CopyOnWriteArrayList<Any?>).remove(heartBeat)
                        (heartBeat.connManager.b as CopyOnWriteArrayList<Any?>).remove(heartBeat)
                    }
                    // Nulled after the heartbeat has been released.
                    connection.reportSender = null
                    // After the individual removals above, every listener list on the connection's
                    // event hub is emptied.
                    connection.store?.let { eventHub ->
                        (eventHub.u as CopyOnWriteArrayList<Any?>).clear()
                        (eventHub.t as CopyOnWriteArrayList<Any?>).clear()
                        (eventHub.f as CopyOnWriteArrayList<Any?>).clear()
                        (eventHub.e as CopyOnWriteArrayList<Any?>).clear()
                        (eventHub.d as CopyOnWriteArrayList<Any?>).clear()
                        (eventHub.a as CopyOnWriteArrayList<Any?>).clear()
                        (eventHub.b as CopyOnWriteArrayList<Any?>).clear()
                        (eventHub.c as CopyOnWriteArrayList<Any?>).clear()
                        (eventHub.v as CopyOnWriteArrayList<Any?>).clear()
                        (eventHub.w as CopyOnWriteArrayList<Any?>).clear()
                    }
                    // Second close of the socket, this time followed by dropping the reference.
                    connection.socket?.let { socket ->
                        try {
                            socket.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        connection.socket = null
                    }
                    // The connection leaves the registry, so later lookups by its tag no longer
                    // return it.
                    app.im.registry.ConnectionRegistry.connections.remove(imClient.tag)
                    // The connection also leaves the listener list of the registry entry for its
                    // context.
                    app.im.registry.ConnectionRegistry.forContext(imClient.context).listeners.remove(connection)
                    // shutdownNow interrupts running tasks and discards queued ones. Any exception
                    // is only printed, so logout carries on.
                    try {
                        connection.executor.shutdownNow()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The request sender leaves its own registry, then its send queue and pending
                // requests are emptied again.
                imClient.requestSender?.let { requestManager ->
                    // The request sender leaves every listener list of its registry.
                    requestManager.registry?.let { eventBus ->
                        listOf(
                            eventBus.connectListeners, eventBus.statusListeners, eventBus.sendListeners,
                            eventBus.receiveListeners, eventBus.stateChangeListeners, eventBus.pushListeners,
                            eventBus.errorListeners, eventBus.writeListeners, eventBus.closeListeners,
                        ).forEach { it?.remove(requestManager) }
                    }
                    requestManager.messageSender?.sendQueue?.clear()
                    requestManager.requestManager?.pendingRequests?.clear()
                }
                // Log listeners are cleared, and the logger sink under the client's tag is
                // removed.
                imClient.logListeners.clear()
                ImLogger.sinks.remove(imClient.tag)
            }

            // status is set before the handlers are notified, so each handler receives IM_IDLE.
            // The handler list is only cleared afterwards.
            client.status = PubSubConnStatus.IM_IDLE
            // The client is marked not started before its status handlers are told about IM_IDLE.
            client.started = false
            val handlers = client.pendingList
            // Every pending handler receives IM_IDLE and the logout reason string, in list order.
            for (index in 0 until handlers.size) {
                handlers[index].onStatusChanged(client.status, "退出登录")
            }
            // Model listeners and pending handlers are dropped only after the notifications above.
            client.listenersByModel.clear()
            client.pendingList.clear()
            // The connection is nulled only after the blocks above have detached its listeners.
            // Those blocks read client.connection, so they must run before this line.
            client.connection = null
            // loginInfo is nulled after its context was used to unregister the network receiver.
            client.loginInfo = null
            client.sessionCallback?.let { holder ->
                val streamingManager = holder.c
                StreamingMessageManager.logInfo("clearAllSessions: Clearing " + streamingManager.sessions.size + " sessions")
                // Each session's pending timeout runnables are removed before it is dropped, so
                // none fires after logout.
                for (requestId in streamingManager.sessions.keys.toList()) {
                    streamingManager.cleanupSession(requestId)
                }
            }
            client.sessionCallback = null
            // The client's network listener leaves the shared receivers list.
            NetWorkChangeReceiver.receivers.remove(client.networkListener)
            LogTagPubSub.info("已登出", true)
        }

        // From here on, everything runs whether or not the teardown above ran.
        dataConsentDoneState.value = false
        // Zero matches the "no user" value. When "user_id" is removed below, the collector reaches
        // the same cleared state again.
        userIdState.value = 0L
        userInfoState.value = null
        authTokenState.value = ""
        archiveIdState.value = 0L
        loginTimestampState.value = 0L

        // "is_logged_in" is set to false rather than removed.
        dataStoreManager.putBoolean("is_logged_in", false)
        dataStoreManager.remove("user_id")
        dataStoreManager.remove("user_info")
        dataStoreManager.remove("auth_token")
        dataStoreManager.remove("archive_id")
        dataStoreManager.remove("login_timestamp")
        // 清理资料引导状态，避免登出后残留到下一个账号
        dataStoreManager.remove("profile_guide_in_progress")
        dataStoreManager.remove("profile_guide_profile_done")
        // Removes both the consent flag and its owner id, so the next account starts with no
        // cached consent.
        clearDataConsentCache()
        // 清理城市世界缓存
        dataStoreManager.remove("city_world_cache")
    }

}
