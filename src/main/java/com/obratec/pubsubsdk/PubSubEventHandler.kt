/*
 * Routes incoming IM requests and connection status changes for one XmPubSubService. An incoming
 * message is first offered to the service's session callback. Signal messages are then handed to a
 * ReceiveSignalMessageJob on the service scope. Everything else goes to the ChannelSubscription
 * lists in listenersByModel, chosen by the "topic" and "channel" headers. Status changes launch a
 * ConnectionStatusChangeJob and can trigger a batch resubscription of every known SubModel; only
 * then are the service's status and started flag overwritten, because the resubscription check
 * reads their old values.
 */
package com.obratec.pubsubsdk

import XMC.PubSub.Interface.SignalMessage
import android.text.TextUtils
import com.calnonia.yuliyuli.pubsub.ChannelSubscription
import com.obratec.pubsubsdk.constants.PubSubConnStatus
import com.obratec.pubsubsdk.model.SubModel
import com.obratec.ting.android.im.core.constants.IMConnectionStatus
import com.obratec.ting.android.xmutil.Logger
import connection2.ConnectionManager
import kotlinx.coroutines.launch
import protocol.ImRequest

/**
 * 连接状态变化与消息接收的回调处理
 */
class PubSubEventHandler(private val service: XmPubSubService) {

    fun onMessageReceived(msg: ImRequest) {
        val streamManager = service.sessionCallback
        val listenersByModel = service.listenersByModel

        // 首先检查是否为流式消息
        if (streamManager?.y(msg) == true) {
            // Returning here skips signal and subscription dispatch. A null sessionCallback yields
            // null rather than true, so the message falls through to the checks below.
            return
        }

        // 其次检查是否为推送的 signal 消息
        if (msg.messageName == SignalMessage::class.java.name) {
            // Signal handling runs asynchronously on the service scope, and the return keeps
            // signal messages out of topic dispatch.
            service.scope.launch { ReceiveSignalMessageJob(msg, service).run() }
            return
        }

        // 根据 topic 和 channel 获取对应的监听器
        val topic = msg.headers?.get("topic")?.let { String(it) }
        val channel = msg.headers?.get("channel")?.let { String(it) }
        // A message without a topic header reaches no listener and is dropped without logging.
        if (!TextUtils.isEmpty(topic)) {
            service.logInfo("收到订阅消息：$topic, $channel")
            if (TextUtils.isEmpty(channel)) {
                // topic消息需要所有监听者都收到
                val callbackWithMap = mutableMapOf<SubModel, MutableList<ChannelSubscription>>()
                listenersByModel.forEach { (model, callback) ->
                    if (model.topic == topic) {
                        callbackWithMap[model] = callback
                    }
                }
                for ((_, callback) in callbackWithMap) {
                    callback.forEach {
                        // Channel is null or empty in this branch, so listeners receive "" for a
                        // missing channel.
                        it.onMessage(topic!!, channel ?: "", msg.messageName, msg.contentData)
                    }
                }
            }
            else {
                // Exact lookup relies on SubModel equality over topic and channel; both are known
                // non-empty here.
                val listeners = listenersByModel[SubModel(topic!!, channel!!)]
                if (listeners == null) {
                    // With no listener registered for the pair, the message is reported and
                    // dropped.
                    ConnectionManager.reportErrorToXdcs(
                        "PubSub",
                        "收到未知的消息，可能由于订阅成功的rsp比msg还慢导致:topic=$topic, channel=$channel"
                    )
                    return
                }
                listeners.forEach {
                    it.onMessage(topic, channel, msg.messageName, msg.contentData)
                }
            }
        }
    }

    /**
     * 网络连接状态变化
     */
    fun onConnectionStatusChange(status: IMConnectionStatus, msg: String?) {
        val listenersByModel = service.listenersByModel

        // 通知连接状态变化给上层
        service.scope.launch {
            // The job is launched asynchronously, so it may run after the status fields below have
            // changed.
            ConnectionStatusChangeJob(
                service, status, msg
            ).run()
        }

        // 重新连接之后的处理
        if (service.status !== PubSubConnStatus.CONNECTED
            && status === IMConnectionStatus.CONNECTED
            && !service.started) {

            // 如果断网连接，则需要重新订阅之前所有的topic
            if (listenersByModel.keys.toList().isNotEmpty()) {
                Logger.d(service.connName, "断网重连需要重新订阅所有消息")
                // The keys are copied so batchSubscribe works on a fixed list even if
                // listenersByModel changes meanwhile.
                val models = listenersByModel.keys.toList()
                service.scope.launch { service.batchSubscribe(models) }
            }
        }

        // Statuses missing from mRelatedMap fall back to IM_IDLE.
        service.status = PubSubConnStatus.mRelatedMap[status]
            ?: PubSubConnStatus.IM_IDLE

        // Only CONNECTED sets started and only negative codes clear it; other statuses leave it as
        // is, so resubscription needs a negative-code status between connections.
        if (status === IMConnectionStatus.CONNECTED) {
            service.started = true
        } else if (status.code < 0) {
            service.started = false
        }

    }
}
