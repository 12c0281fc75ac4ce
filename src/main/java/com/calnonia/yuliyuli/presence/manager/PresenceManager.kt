/*
 * Tracks whether the process is in the foreground through ProcessLifecycleOwner and reports
 * presence events through the repository's remote data source. initialize registers the observer
 * and sends APP_START with the state at that moment. After that, onStart sends FOREGROUND and
 * restarts a HEARTBEAT loop every 120 seconds, and onStop sends BACKGROUND and cancels the loop.
 * The lifecycle callbacks and the IO heartbeat coroutine share isInForeground and heartbeatJob.
 */
package com.calnonia.yuliyuli.presence.manager

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.calnonia.yuliyuli.core.util.log.LogTagLifecycle
import com.calnonia.yuliyuli.core.util.log.LogTagNetwork
import com.calnonia.yuliyuli.data.user.source.UserLocalDataSourceImpl
import com.calnonia.yuliyuli.presence.model.AppState
import com.calnonia.yuliyuli.presence.model.PresenceEventType
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import presence.PresenceRepository

/**
 * App 在线状态管理器
 * 
 * 职责：
 * - 监听 App 前后台切换
 * - 上报 APP_START、BACKGROUND、FOREGROUND 事件
 * - 前台时每 2 分钟上报 HEARTBEAT 事件
 * 
 * 作为 LifecycleObserver 监听进程级别生命周期
 */
class PresenceManager(
    private val presenceRepository: Lazy<PresenceRepository>,
    private val userLocalDataSource: UserLocalDataSourceImpl,
) : DefaultLifecycleObserver {
    /**
     * Application 级别的协程作用域
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * 当前是否在前台
     */
    private var isInForeground = false

    /**
     * 心跳任务
     */
    private var heartbeatJob: Job? = null

    /**
     * 初始化监听
     */
    fun initialize() {
        // When the process is already STARTED, the lifecycle registry replays onCreate and onStart
        // to a new observer inside addObserver, so a FOREGROUND report and a heartbeat job may
        // already exist by the next line.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // 根据当前状态发送相应事件
        val currentState = ProcessLifecycleOwner.get().lifecycle.currentState
        // STARTED or RESUMED counts as foreground, and CREATED or lower counts as background.
        isInForeground = currentState.compareTo(Lifecycle.State.STARTED) >= 0
        LogTagLifecycle.info("PresenceManager initialized, isInForeground=$isInForeground, currentState=$currentState", false)
        val initialState = if (isInForeground) AppState.FOREGROUND else AppState.BACKGROUND
        reportEvent(PresenceEventType.APP_START, initialState)

        // 如果初始就在前台，启动心跳
        if (isInForeground) {
            // Cancelling first leaves a single heartbeat loop even if onStart already launched one
            // during addObserver.
            heartbeatJob?.cancel()
            heartbeatJob = null

            heartbeatJob =
                scope.launch {
                    // The delay comes first, so the first HEARTBEAT goes out 120 seconds after the
                    // loop starts, not at once.
                    while (isActive && isInForeground) {
                        delay(120_000L)
                        // This is checked again after the wait because onStop may have cleared the
                        // flag during the two minutes.
                        if (isInForeground) {
                            reportEvent(PresenceEventType.HEARTBEAT, AppState.FOREGROUND)
                        }
                    }
                }
        }
    }

    /**
     * 上报事件，仅在用户已登录（dataConsentDone=true）时执行
     * 使用 Lazy.get() 强制初始化 PresenceRepository
     */
    fun reportEvent(
        event: PresenceEventType,
        state: AppState,
    ) {
        // Each report runs as its own coroutine, and under the SupervisorJob a failed report does
        // not cancel the heartbeat or other reports.
        scope.launch {
            // Consent is read when the coroutine runs, not when reportEvent was called.
            if (userLocalDataSource.dataConsentDone.value) {
                try {
                    // The first get() creates the repository. reportPresence already maps request
                    // exceptions to an error result, so the catch below only sees what else is
                    // thrown here.
                    val result = presenceRepository.get().remoteDataSource.reportPresence(event, state)
                    if (result.isSuccess()) {
                        LogTagNetwork.info("Presence reported: ${event.value}", false)
                    } else {
                        LogTagNetwork.warn("Presence report failed: ${result.message}")
                    }
                } catch (e: Exception) {
                    LogTagNetwork.error("Presence report error: ${e.message}")
                }
            } else {
                LogTagNetwork.info("Presence report skipped (not logged in): ${event.value}", false)
                return@launch
            }
        }
    }

    /**
     * 根据当前前后台状态上报
     */
    fun reportEventForCurrentState(event: PresenceEventType) {
        // The flag is read at call time, so the state sent is whichever side the last onStart or
        // onStop set.
        val state = if (isInForeground) AppState.FOREGROUND else AppState.BACKGROUND
        reportEvent(event, state)
    }

    /**
     * App 进入前台
     */
    override fun onStart(owner: LifecycleOwner) {
        LogTagLifecycle.info("PresenceManager: App entered foreground", false)
        // The flag is set before the loop is launched so that its while condition holds on the
        // first check.
        isInForeground = true

        // 上报前台事件
        reportEvent(PresenceEventType.FOREGROUND, AppState.FOREGROUND)

        // 启动心跳
        heartbeatJob?.cancel()
        heartbeatJob = null
        heartbeatJob =
            scope.launch {
                while (isActive && isInForeground) {
                    delay(120_000L)
                    if (isInForeground) {
                        reportEvent(PresenceEventType.HEARTBEAT, AppState.FOREGROUND)
                    }
                }
            }
    }

    /**
     * App 进入后台
     */
    override fun onStop(owner: LifecycleOwner) {
        LogTagLifecycle.info("PresenceManager: App entered background", false)
        isInForeground = false

        // 上报后台事件
        reportEvent(PresenceEventType.BACKGROUND, AppState.BACKGROUND)

        // 取消心跳
        heartbeatJob?.cancel()
        heartbeatJob = null
    }
}
