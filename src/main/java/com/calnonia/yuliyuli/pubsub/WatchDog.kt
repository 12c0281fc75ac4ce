/*
 * Loops while disconnected, calling reLogin when the network is available and loginInfo is set,
 * then waiting with a growing delay. It stops as soon as a check finds the manager connected.
 */
package com.calnonia.yuliyuli.pubsub

import com.calnonia.yuliyuli.core.util.log.LogTagPubSub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.watchDog(manager: PubSubManager) {
    var delayMs = 2_000L
    while (isActive) {
        if (!manager.isConnected()) {
            if (manager.networkUtil.isAvailable()) {
                if (manager.loginInfo == null) {
                    LogTagPubSub.debug("WatchDog: loginInfo 为空，等待登录信息", true)
                } else {
                    LogTagPubSub.debug("WatchDog 尝试重新登录 (间隔=${delayMs}ms)", true)
                    manager.reLogin({})
                }
            }
            delay(delayMs)
            // The wait doubles each pass and is capped: 2s, 4s, 8s, 16s, 32s, then 60s.
            delayMs = minOf(delayMs * 2, 60_000L)
        } else {
            break
        }
    }
}
