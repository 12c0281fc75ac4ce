/*
 * Waits delayMs, then resubscribes channelModel only if the manager is still connected, still maps
 * channelName to this same model, and is not unsubscribing that channel.
 */
package com.calnonia.yuliyuli.pubsub

import com.calnonia.yuliyuli.core.util.log.LogTagPubSub
import com.obratec.pubsubsdk.model.SubModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun CoroutineScope.retrySubscribe(
    manager: PubSubManager,
    delayMs: Long,
    channelName: String,
    channelModel: SubModel,
    attempt: Int,
) {
    try {
        delay(delayMs)
        if (!manager.isConnected()) return
        if (manager.subModels[channelName] != channelModel) return
        if (manager.unsubscribingKeys.contains(channelName)) return
        LogTagPubSub.info("重试订阅频道: attempt=$attempt, channel=$channelModel", true)
        manager.subscribeChannel(channelModel)
    } finally {
        // Runs on early return, failure or cancellation too, so the channel's activeJobs entry is
        // cleared every time.
        manager.activeJobs.remove(channelName)
    }
}
