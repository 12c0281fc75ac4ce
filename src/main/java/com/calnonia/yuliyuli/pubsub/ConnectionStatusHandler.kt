/*
 * Turns each SDK connection status into the app's status objects and drives the manager's recovery
 * steps. A status equal to manager.connStatus is ignored. Otherwise the new value is stored before
 * listeners are notified. Loss of network or disconnection clears channel state and starts the
 * watchdog. Reconnection stops the watchdog and resubscribes. A bad token triggers login. A
 * kick-out or block shows an error, resets the manager and launches forceLogout in the manager's
 * scope.
 */
package com.calnonia.yuliyuli.pubsub

import app.toast.ToastManager
import com.calnonia.yuliyuli.core.util.log.LogTagPubSub
import com.obratec.pubsubsdk.constants.PubSubConnStatus
import connection.ConnectedStatus
import connection.ConnectingStatus
import connection.DisconnectedStatus
import connection.IdleStatus
import connection.KickOutStatus
import connection.NoNetworkStatus
import connection.TokenInvalidStatus
import connection.UserBlockedStatus
import kotlinx.coroutines.launch

class ConnectionStatusHandler(
    private val manager: PubSubManager
) {
    fun onStatusChanged(
        status: PubSubConnStatus,
        msg: String?
    ) {
        val scope = manager.scope
        // Read before the update, so the log shows the previous status.
        val current = manager.connStatus
        LogTagPubSub.info(
            "连接状态更新: (status: ${status}, msg: $msg) -> current: ${current}",
            true
        )
        if (manager.connStatus != status) {
            manager.connStatus = status
            manager.notifyStatusChanged(
                status = when (status) {
                    PubSubConnStatus.IM_IDLE -> IdleStatus.IDLE
                    PubSubConnStatus.NO_NETWORK -> NoNetworkStatus.NO_NETWORK
                    PubSubConnStatus.CONNECTED -> ConnectedStatus.CONNECTED
                    PubSubConnStatus.CONNECTING -> ConnectingStatus.CONNECTING
                    PubSubConnStatus.DISCONNECTED -> DisconnectedStatus.DISCONNECTED
                    PubSubConnStatus.KICK_OUT -> KickOutStatus.KICK_OUT
                    PubSubConnStatus.TOKEN_INCORRECT -> TokenInvalidStatus.TOKEN_INVALID
                    PubSubConnStatus.CONN_USER_BLOCKED -> UserBlockedStatus.USER_BLOCKED
                }
            )
            // IM_IDLE and CONNECTING only update and notify, through the empty else branch.
            when (status) {
                PubSubConnStatus.NO_NETWORK,
                PubSubConnStatus.DISCONNECTED -> {
                    manager.clearChannelState()
                    manager.startWatchDog()
                }

                PubSubConnStatus.CONNECTED -> {
                    manager.watchDogJob?.cancel(null)
                    manager.watchDogJob = null
                    manager.resubscribeAll()
                    manager.resubscribePending()
                    manager.flushPendingRequests()
                }

                PubSubConnStatus.TOKEN_INCORRECT -> {
                    manager.login()
                }

                PubSubConnStatus.KICK_OUT -> {
                    ToastManager.showError("多设备登录，当前被踢出", false)
                    // reset runs synchronously before forceLogout is launched, so the coroutine
                    // starts with the manager already reset.
                    manager.reset()
                    scope.launch {
                        forceLogout(
                            manager = manager
                        )
                    }
                }

                PubSubConnStatus.CONN_USER_BLOCKED -> {
                    ToastManager.showError("当前已被拉黑，请咨询客服", false)
                    manager.reset()
                    scope.launch {
                        forceLogout(
                            manager = manager
                        )
                    }
                }

                else -> {}
            }
        }
    }
}
