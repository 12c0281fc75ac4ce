/*
 * Reacts to platform network callbacks for PubSubManager, using connectedFlag so that only the
 * first onAvailable after a loss acts. Losing connectivity resets the flag, clears channel state,
 * reports no network and starts the watchdog.
 */
package com.calnonia.yuliyuli.pubsub

import android.net.ConnectivityManager
import android.net.Network
import com.calnonia.yuliyuli.core.util.log.LogTagPubSub
import connection.NoNetworkStatus

/**
 * 网络恢复监听
 */
internal class NetworkRecoveryCallback(
    private val manager: PubSubManager,
) : ConnectivityManager.NetworkCallback() {
    /**
     * 只要连接存在，就尝试恢复
     */
    override fun onAvailable(network: Network) {
        // Repeat onAvailable calls return here until onLost or onUnavailable sets the flag back to
        // false.
        if (!manager.connectedFlag.compareAndSet(false, true)) return
        LogTagPubSub.info(
            "检测到网络恢复，触发 PubSub 重连",
            true
        )
        // 已连接：仅进行重订阅和 flush
        if (manager.isConnected()) {
            manager.resubscribeAll()
            manager.flushPendingRequests()
        } else {
            // 未连接：确保守护协程运行
            manager.startWatchDog()
        }
    }

    override fun onLost(network: Network) {
        // Another network may still give internet access, so state is torn down only when none
        // does.
        if (!manager.networkUtil.hasInternetConnection()) {
            manager.connectedFlag.set(false)
            manager.clearChannelState()
            manager.notifyStatusChanged(NoNetworkStatus.NO_NETWORK)
            manager.startWatchDog()
        }
    }

    override fun onUnavailable() {
        manager.connectedFlag.set(false)
        manager.clearChannelState()
        manager.notifyStatusChanged(NoNetworkStatus.NO_NETWORK)
        manager.startWatchDog()
    }
}
