/*
 * Public entry point of the SDK: a lazily created, process-wide instance that owns one
 * XmPubSubService and forwards each call to it. Most operations are launched on the service's
 * coroutine scope, so they return at once and report through callbacks; unsubscribe invokes its
 * callbacks on the main dispatcher. The listener registries live in the service and are shared
 * with PubSubEventHandler, which reads them when messages arrive. Unsubscribe sends a
 * StopSubscribeReq. On a zero response code it drops the model's listeners and the streaming
 * sessions whose original headers carry the same topic and channel.
 */
package com.obratec.pubsubsdk

import android.text.TextUtils
import callback2.ChannelCallback
import callback2.SignalCallback
import callback2.StreamCallback
import callback2.SubscribeCallback
import com.calnonia.yuliyuli.pubsub.ChannelSubscription
import com.obratec.pubsubsdk.constants.BizType
import com.obratec.pubsubsdk.model.ChannelMessage
import com.obratec.pubsubsdk.model.SubModel
import com.obratec.pubsubsdk.stream.StreamingMessageManager
import com.obratec.pubsubsdk.socketconn.ConnectionCoroutines
import XMC.PubSub.Interface.StopSubscribeReq
import XMC.PubSub.Interface.StopSubscribeRsp
import protocol.ImRequest
import kotlinx.coroutines.launch
import callback2.MessageCallback
import com.obratec.pubsubsdk.http.ErrorResult
import com.obratec.pubsubsdk.http.RequestSuccess

class PubSubFacade {

    /**
     * All registries, connection state and the coroutine scope live in this service; the facade
     * keeps no state of its own.
     */
    val service = XmPubSubService()

    /**
     * 添加信号监听
     */
    fun addSignalListener(type: BizType, listener: SignalCallback){
        service.logInfo("registerSignalMsgListener:$type")
        // The set is created on the first registration for a BizType, and registering the same
        // listener twice stores it once.
        val signalCallback = service.callbacks.getOrPut(type) { mutableSetOf() }
        signalCallback.add(listener)
    }

    /**
     * 订阅消息
     */
    fun subscribe(model: SubModel, callback: ChannelSubscription){
        // Validation and reporting are left to service.subscribe; nothing is returned to the
        // caller here.
        service.scope.launch { service.subscribe(service, model, callback) }
    }

    /**
     * 取消订阅
     */
    fun unsubscribe(model: SubModel, callback: SubscribeCallback){
        service.scope.launch {
            service.logInfo("unsubscribe:model=$model")
            // The stop request is built and sent only when canConnect() returns false; otherwise
            // the else branch reports success without contacting the server.
            if (!service.canConnect()) {
                // 检查 topic
                if (TextUtils.isEmpty(model.topic)) {
                    service.runOnMainContext {
                        callback.onFailure(1001, "topic is empty, please check it first.")
                    }
                    return@launch
                }
                // 检查 channel
                if (TextUtils.isEmpty(model.channel)) {
                    service.runOnMainContext {
                        callback.onFailure(1002, "channel is empty, please check it first.")
                    }
                    return@launch
                }
                // The !! operators hold because both fields were checked non-empty just above.
                val subModel = XMC.PubSub.Model.StopSubscribeModel.Builder().topic(model.topic!!)
                    .channel(model.channel!!).build()
                val stopSubscribeReq = XMC.PubSub.Interface.StopSubscribeReq.Builder()
                    .unsubscribe(subModel).ts(System.currentTimeMillis()).build()
                val request = ImRequest(
                    StopSubscribeReq::class.java.name, stopSubscribeReq.encode()
                )
                val result = ConnectionCoroutines.sendAndAwait(service.connection!!, request)
                // Only a RequestSuccess carrying a StopSubscribeRsp goes on; any other outcome
                // falls through to the failure report below.
                if (result is RequestSuccess<*>) {
                    val response = result.data
                    if (response != null && response is StopSubscribeRsp) {
                        // A null code counts as failure and is reported as 0 along with the
                        // server's message.
                        if (response.code == null || response.code != 0) {
                            service.runOnMainContext {
                                // 服务器返回取消订阅失败
                                callback.onFailure(response.code ?: 0, response.message)
                            }
                            return@launch
                        }
                        // 移除订阅记录
                        service.listenersByModel.remove(model)
                        // 清理所有 topic 和 channel 匹配的 sessions
                        service.sessionCallback?.let { callback ->
                            val manager = callback.c
                            val targetTopic = model.topic
                            val targetChannel = model.channel
                            StreamingMessageManager.logInfo("cleanupSessionsByTopicAndChannel: topic=$targetTopic, channel=$targetChannel")
                            // 收集需要清理的 sessionId
                            val sessionsToCleanup = mutableListOf<Long>()
                            // Matching is exact string equality on both headers; a session missing
                            // either header gives null and never matches the non-empty model
                            // fields.
                            manager.sessions.forEach { (sessionId, session) ->
                                val originalMsg = session.originalMessage
                                // 从 originalMessage 中提取 topic 和 channel
                                val topic = originalMsg.headers?.get("topic")?.let {
                                    String(it)
                                }
                                val channel = originalMsg.headers?.get("channel")?.let {
                                    String(it)
                                }
                                // 匹配 topic 和 channel
                                if (targetTopic == topic && targetChannel == channel) {
                                    // Ids are collected first and cleaned after the loop, so the
                                    // sessions map is not modified while it is being iterated.
                                    sessionsToCleanup.add(sessionId)
                                    StreamingMessageManager.logInfo("cleanupSessionsByTopicAndChannel: Found matching session, requestId=$sessionId")
                                }
                            }
                            // 清理匹配的 sessions
                            sessionsToCleanup.forEach { sessionId ->
                                manager.cleanupSession(sessionId)
                            }

                            StreamingMessageManager.logInfo("cleanupSessionsByTopicAndChannel: Cleaned ${sessionsToCleanup.size} sessions")
                        }

                        // Success is reported only after the listeners and matching sessions have
                        // been removed locally.
                        service.runOnMainContext {
                            callback.onSuccess()
                        }
                        return@launch
                    }
                }
                // An ErrorResult supplies its code and message; any other result, such as a
                // RequestSuccess whose data is not a StopSubscribeRsp, reports 0 and "".
                service.runOnMainContext {
                    callback.onFailure(
                        (result as? ErrorResult)?.code ?: 0,
                        (result as? ErrorResult)?.message ?: ""
                    )
                }
                return@launch
            }
            else {
                // No request is sent on this path, and listenersByModel keeps the model's
                // listeners.
                service.runOnMainContext {
                    callback.onSuccess()
                }
                return@launch
            }
        }
    }

    /**
     * 恢复流式请求
     */
    fun resumeStreamingRequest(
        requestId: Long,
        msg: SubModel,
        callback: StreamCallback
    ) {
        service.scope.launch {
            ResumeIMStreamingJob(service, requestId, msg, callback).run()
        }
    }

    /**
     * 发送频道消息
     */
    fun sendChannelMessage(
        msg: ChannelMessage,
        callback: ChannelCallback
    ) {
        service.scope.launch {
            service.sendChannelMessage(msg, callback)
        }
    }

    /**
     * 发送请求消息
     */
    fun sendRequestMessage(
        msg: ChannelMessage,
        callback: MessageCallback
    ) {
        service.scope.launch {
            // With three arguments this call resolves to the top-level sendRequestMessage, not to
            // this two-parameter member, so it does not recurse.
            sendRequestMessage(service, msg, callback)
        }
    }

    fun sendRequestStreamingMessage(
        msg: ChannelMessage,
        callback: StreamCallback
    ) {
        service.scope.launch {
            sendRequestStreamingMessage(service, msg, callback)
        }
    }

    /**
     * 移除消息回调
     */
    fun removeMessageCallback(model: SubModel, callback: ChannelSubscription){
        // Removes only this one callback. The model goes once its list is empty or was never
        // present, so a later reconnect no longer resubscribes it.
        service.logInfo("removeMessageCallback")
        val listeners = service.listenersByModel[model]
        listeners?.remove(callback)
        if (listeners.isNullOrEmpty()) {
            service.listenersByModel.remove(model)
        }
    }

///////////////////////////////////////////////////////////////////////////////////////////////////
// Singleton
///////////////////////////////////////////////////////////////////////////////////////////////////
    companion object {
        @Volatile
        @JvmField
        var instance: PubSubFacade? = null

        fun getInstance(): PubSubFacade? {
            // Double-checked locking: the lock is taken only while instance is null, and the
            // second check stops two racing threads from each creating a facade.
            return instance ?: synchronized(this) {
                instance ?: PubSubFacade().also { instance = it }
            }
        }
    }
}
