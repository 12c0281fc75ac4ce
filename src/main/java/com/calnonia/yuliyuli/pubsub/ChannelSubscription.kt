/*
 * Handles the callbacks for one channel subscription made under a given generation. Each callback
 * first asks the manager's batchLimiter whether this instance is still current for its key, and
 * stale messages and successes also unsubscribe it. Current messages pass a 500 ms duplicate
 * filter in the manager's shared dedupCache, then go to the listeners under the channel key.
 * Success marks the key connected, or drops the subscription if subModels no longer holds this
 * model. Failure clears the key's state and may schedule a retry.
 */
package com.calnonia.yuliyuli.pubsub

import android.os.SystemClock
import callback2.SubscribeCallback
import com.calnonia.yuliyuli.core.util.log.LogTagPubSub
import com.obratec.pubsubsdk.model.ChannelMessage
import com.obratec.pubsubsdk.model.SubModel

/**
 * key and generation are passed with this instance to batchLimiter in every callback, so an
 * instance from an older connection is treated as stale.
 */
class ChannelSubscription(
    val manager: PubSubManager,
    val subModel: SubModel,
    val key: String,
    val generation: Long
) : SubscribeCallback {
    fun onMessage(
        topic: String,
        channel: String,
        messageName: String,
        content: ByteArray
    ) {
        val current = manager.batchLimiter.isCurrent(generation, key, this)
        if (!current) {
            LogTagPubSub.error(
                "丢弃旧连接频道消息: generation=${generation}, message=$messageName, channel=${subModel}",
                true
            )
            manager.pubSubClient.unsubscribe(subModel, this)
            return
        }

        val dedupCache = manager.dedupCache
        val now = SystemClock.elapsedRealtime()
        // Pruning, lookup and insert happen in one step for any code locking the same map.
        val isDuplicate = synchronized(dedupCache) {
            // 清理 500ms 窗口之外的记录
            val iterator = dedupCache.entries.iterator()
            while (iterator.hasNext()) {
                val age = now - iterator.next().value
                // A negative age is outside 0..500 as well and is removed, e.g. an entry stamped
                // 1000 read at now 900.
                if (age !in 0L..500L) {
                    iterator.remove()
                }
            }
            // Copying content keeps a stored key unchanged if the caller later changes its array.
            val messageKey = ChannelMessageKey(topic, channel, messageName, content.copyOf())
            val lastSeen = dedupCache[messageKey]
            // Example: seen at 10000, the same message at 10300 gives 300, so it is a duplicate;
            // at 10600 the entry was already pruned above.
            if (lastSeen != null && now - lastSeen in 0L..500L) {
                true
            } else {
                dedupCache[messageKey] = now
                // 超过 512 条时淘汰最早的记录
                val oldest = dedupCache.entries.iterator()
                // Removes entries from the iterator's front until the size is back to 512, which
                // drops the oldest only if the map iterates in insertion order.
                while (dedupCache.size > 512 && oldest.hasNext()) {
                    oldest.next()
                    oldest.remove()
                }
                false
            }
        }

        if (isDuplicate) {
            LogTagPubSub.error(
                "丢弃重复频道消息 $messageName: (topic=$topic, channel=$channel)",
                true
            )
            return
        }

        LogTagPubSub.debug(
            "收到频道消息 $messageName: (topic=$topic, channel=$channel)",
            true
        )

        val event = SubModel(
            topic = topic,
            channel = channel
        )

        val msg = ChannelMessage(
            topic = topic,
            channel = channel,
            messageName = messageName,
            content = content
        )

        val channelKey = PubSubManager.channelKey(event)

        val listeners = manager.channelListeners[channelKey]

        if (listeners.isNullOrEmpty()) {
            // 记录异常现场
            LogTagPubSub.error("notifyChannelMsg 无监听: key=${channelKey} msg=${msg.messageName}", true)
        }

        listeners?.forEach { listener ->
            listener.onMessage(msg)
        }
    }

    override fun onFailure(code: Int, message: String?) {
        val current = manager.batchLimiter.isCurrent(generation, key, this)
        if (!current) {
            LogTagPubSub.error("忽略旧连接订阅失败: generation=${generation}, channel=${subModel}", true)
            return
        }
        LogTagPubSub.warn("订阅失败($code): $message => $subModel")
        manager.batchLimiter.remove(key, generation, this)
        manager.subscribingKeys -= key
        manager.connectedChannels -= key
        manager.unsubscribeCallbacks.remove(key)?.forEach {
            it.invoke(
                false,
                code,
                message
            )
        }
        // Retries only while key still maps to this exact model and the connection is up. compute
        // hands any job already stored under key to SubscribeRetryAction.
        if (manager.subModels[key] == subModel && manager.isConnected()) {
            val retry = SubscribeRetryAction(
                manager = manager,
                channel = key,
                model = subModel
            )
            manager.activeJobs.compute(key, retry)
        }
    }

    override fun onSuccess() {
        val current = manager.batchLimiter.isCurrent(generation, key, this)
        if (!current) {
            LogTagPubSub.error("忽略旧连接订阅成功: generation=${generation}, channel=${subModel}", true)
            manager.pubSubClient.unsubscribe(subModel, this)
            return
        }
        LogTagPubSub.debug(
            "订阅成功: $subModel",
            true
        )
        manager.subscribingKeys -= key
        // subscribingKeys is cleared in both branches. This check catches a model that was
        // replaced or removed while the subscribe was in flight.
        if (manager.subModels[key] == subModel) {
            manager.connectedChannels += key
            manager.removeChannel(key)
            manager.flushPendingRequests()
        } else {
            manager.batchLimiter.remove(key, generation, this)
            manager.pubSubClient.unsubscribe(subModel, this)
            LogTagPubSub.debug("订阅成功但频道已不再需要，已移除: $subModel", true)
        }
    }
}
