/*
 * Sends a ChannelMessage as an ImRequest over the service's connection and reports the outcome to
 * a MessageCallback. The suspend overload fails early through the sibling sendRequest* helpers
 * when the topic or channel is empty or the connection check trips. Otherwise it packs topic,
 * channel and extra headers into the request and suspends until SocketCallback resumes it with a
 * RequestResult. It then maps that result to onMessage or onFail, and every callback call goes
 * through service.runOnMainContext.
 */
package com.obratec.pubsubsdk

import android.text.TextUtils
import callback2.MessageCallback
import com.obratec.pubsubsdk.http.RequestResult
import com.obratec.pubsubsdk.model.ChannelMessage
import com.obratec.pubsubsdk.socketconn.ConnectionCoroutines
import com.obratec.pubsubsdk.socketconn.SocketCallback
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.suspendCoroutine
import app.im.message.ImRequestOptions
import protocol.ImRequest
import com.obratec.pubsubsdk.http.RequestSuccess


//发送请求 消息回调
fun sendRequestMessage(callback: MessageCallback, message: ChannelMessage) {
    // Forwards a decoded reply to onMessage; the suspend overload below calls this one for
    // successful responses.
    callback.onMessage(message)
}


internal suspend fun sendRequestMessage(
    service: XmPubSubService,
    message: ChannelMessage,
    callback: MessageCallback
) {
    service.logInfo("sendRequestMessage:message=$message")
    if (service.canConnect()) {
        service.runOnMainContext { sendRequestNotConnected(callback) }
        return
    }
    // TextUtils.isEmpty treats null and "" alike, so either case fails with 104000.
    if (TextUtils.isEmpty(message.topic)) {
        service.runOnMainContext { sendRequestTopicEmpty(callback) }
        return
    }

    if (TextUtils.isEmpty(message.channel)) {
        service.runOnMainContext { sendRequestChannelEmpty(callback) }
        return
    }
    val imRequest = ImRequest()
    // A null messageName is sent as an empty string.
    imRequest.messageName = message.messageName ?: ""
    imRequest.contentData = message.content

    val params = mutableMapOf<String, ByteArray>()
    params["topic"] = (message.topic ?: "").toByteArray(Charsets.UTF_8)
    params["channel"] = (message.channel ?: "").toByteArray(Charsets.UTF_8)
    // 合并外部传入的额外参数
    message.externInfo?.let { params.putAll(it) }
    // Extras are merged after topic and channel, so an externInfo key named topic or channel
    // replaces the encoded value.
    imRequest.headers = params
    val dispatcher = ConnectionCoroutines.scope.run {
        val connection = service.connection!!
        // The run call only supplies the scope as receiver, and suspendCoroutine suspends this
        // caller until SocketCallback resumes the continuation with a RequestResult.
        suspendCoroutine<RequestResult<Any?>> { continuation ->
            val requestOptions = ImRequestOptions(0, 3, 5000L, false)
            val continuationProcessed = AtomicBoolean(false)
            connection.sendMessage(
                imRequest,
                requestOptions,
                SocketCallback(continuationProcessed, continuation, 2)
            )
        }
    }
    // Only a RequestSuccess with a non-null response becomes a reply. A null response goes to
    // sendRequestEmptyFailure, and any other result goes to sendRequestFailure.
    if (dispatcher is RequestSuccess) {
        // The cast throws ClassCastException if data is a non-null object of another type.
        val response = dispatcher.data as ImRequest?
        if (response != null) {
            // Missing reply headers decode to empty strings; for example, a reply with no channel
            // header gives a channel of "".
            val reply = ChannelMessage(
                String(response.headers?.get("topic") ?: byteArrayOf(), Charsets.UTF_8),
                String(response.headers?.get("channel") ?: byteArrayOf(), Charsets.UTF_8),
                response.messageName,
                response.contentData
            )
            service.runOnMainContext { sendRequestMessage(callback, reply) }
        } else {
            service.runOnMainContext { sendRequestEmptyFailure(callback) }
        }
    } else {
        service.runOnMainContext { sendRequestFailure(callback, dispatcher) }
    }
}
