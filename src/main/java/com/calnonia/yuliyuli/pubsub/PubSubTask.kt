/*
 * Runs one pub/sub job in one of two modes fixed by its constructor: subscribing to a channel, or
 * sending a typing heartbeat. The subscribe path checks the manager's connected and in-progress
 * sets. It then creates or reuses a Registration under the batchLimiter lock and hands its
 * callback to the client. The heartbeat path sends the body as a ChatTypingHeartbeatReq message
 * and only logs failures.
 */
package com.calnonia.yuliyuli.pubsub

import callback2.ChannelCallback
import com.calnonia.yuliyuli.core.util.log.LogTagPubSub
import com.obratec.pubsubsdk.model.ChannelMessage
import com.obratec.pubsubsdk.model.SubModel

/**
 * mode 0 carries the channel key as payload and mode 1 the message body; run casts payload
 * according to mode.
 */
class PubSubTask private constructor(
    private val mode: Int,
    private val model: SubModel,
    private val manager: PubSubManager,
    private val payload: Any
) : Runnable {

    constructor(manager: PubSubManager, channel: String, model: SubModel) :
        this(
            mode = 0,
            manager = manager,
            model = model,
            payload = channel
        )

    constructor(model: SubModel, manager: PubSubManager, body: ByteArray) :
        this(
            mode = 1,
            model = model,
            manager = manager,
            payload = body
        )

    override fun run() {
        if (mode == 0) {
            val channel = payload as String
            when {
                // An already subscribed channel on a live connection skips the subscribe but still
                // runs removeChannel and flushPendingRequests.
                manager.isConnected() && channel in manager.connectedChannels -> {
                    LogTagPubSub.debug("订阅频道执行前跳过：已订阅 $model", true)
                    manager.removeChannel(channel)
                    manager.flushPendingRequests()
                }

                // add marks the channel as in progress and returns false when it already was, so a
                // second task for the same key stops here.
                !manager.subscribingKeys.add(channel) -> {
                    LogTagPubSub.debug("订阅频道执行前跳过：订阅中 $model", true)
                }

                else -> {
                    val registration = synchronized(manager.batchLimiter) {
                        // getOrPut keeps an existing registration for the key, so a reused one
                        // keeps its original generation. A new one takes the limiter's current
                        // generation, for itself and for its callback.
                        manager.batchLimiter.registrations.getOrPut(channel) {
                            val generation = manager.batchLimiter.generation
                            Registration(
                                key = channel,
                                generation = generation,
                                callback = ChannelSubscription(
                                    manager = manager,
                                    subModel = model,
                                    key = channel,
                                    generation = generation
                                )
                            )
                        }
                    }
                    LogTagPubSub.debug("订阅频道: $model", true)
                    manager.pubSubClient.subscribe(model, registration.callback as ChannelSubscription)
                }
            }
            return
        }

        val body = payload as ByteArray
        LogTagPubSub.info("发送频道消息 ChatTypingHeartbeatReq: $model", true)
        // topic and channel come from model, and the Accept-Language header value goes in
        // externInfo.
        manager.pubSubClient.sendChannelMessage(
            ChannelMessage(
                topic = model.topic,
                channel = model.channel,
                messageName = "ChatTypingHeartbeatReq",
                content = body,
                externInfo = manager.getAcceptLanguageHeader()
            ),
            ChannelCallback { code, msg -> LogTagPubSub.error("发送频道消息失败($code): $msg", true) }
        )
    }
}
