/*
 * Checks a channel message, builds an ImRequest with UTF-8 topic and channel headers plus any
 * extra entries, and passes it with a random request id to the service's session callback. Check
 * failures reach callback.onSubscribed on the main context, and later failures go through a
 * CallbackDispatcher that wraps the same callback.
 */
package com.obratec.pubsubsdk

import android.text.TextUtils
import callback2.StreamCallback
import com.obratec.pubsubsdk.model.ChannelMessage
import protocol.ImRequest
import com.obratec.pubsubsdk.stream.XmIMStreamService
import java.util.HashMap
import java.util.UUID

/**
 * Checks are validated in the same order as sendRequestMessage, and failures report codes 100003,
 * 104000 and 104001 through callback.onSubscribed.
 */
internal suspend fun sendRequestStreamingMessage(
    service: XmPubSubService,
    message: ChannelMessage,
    callback: StreamCallback
) {

    service.logInfo("sendRequestStreamingMessage:message=$message")
    if (service.canConnect()) {
        service.runOnMainContext { callback.onSubscribed("连接未建立", 100003, false) }
        return
    }
    if (TextUtils.isEmpty(message.topic)) {
        service.runOnMainContext { callback.onSubscribed("topic不能为空", 104000, false) }
        return
    }

    if (TextUtils.isEmpty(message.channel)) {
        service.runOnMainContext { callback.onSubscribed("channel不能为空", 104001, false) }
        return
    }
    val imRequest = ImRequest()
    imRequest.messageName = message.messageName ?: ""
    imRequest.contentData = message.content

    val params = mutableMapOf<String, ByteArray>()
    params["topic"] = (message.topic ?: "").toByteArray(Charsets.UTF_8)
    params["channel"] = (message.channel ?: "").toByteArray(Charsets.UTF_8)
    // 合并外部传入的额外参数
    message.externInfo?.let { params.putAll(it) }
    // Extra entries are merged after topic and channel, so an extra "topic" or "channel" key
    // replaces the value that was checked above.
    imRequest.headers = params
    val imManager = service.sessionCallback
    // With no session callback, nothing is sent and the callback is never invoked.
    if (imManager != null) {
        val streamingCallback = CallbackDispatcher(callback, 2)
        XmIMStreamService.p("sendIMStreamingRequest: " + imRequest.messageName)
        // If b is null, -1002 is reported through the dispatcher and no request is sent.
        if (imManager.b == null) {
            XmIMStreamService.p("sendIMStreamingRequest: mXmConnection is null")
            streamingCallback.dispatch("XmBaseConnection is null", -1002, false)
            return
        }
        // 非负的随机请求 id
        val requestId = UUID.randomUUID().mostSignificantBits and Long.MAX_VALUE
        // The mask clears only the sign bit, so mostSignificantBits of -1 becomes Long.MAX_VALUE
        // and 5 stays 5.
        imRequest.requestId = requestId
        if (imRequest.headers == null) {
            imRequest.headers = HashMap()
        }
        val requestParams = imRequest.headers!!
        // This is set after the merge, so it overrides any response_mode supplied in externInfo.
        requestParams["response_mode"] = "streaming".toByteArray(Charsets.UTF_8)
        XmIMStreamService.p("sendIMStreamingRequest: requestId=$requestId, messageName=${imRequest.messageName}")
        imManager.w(imRequest, streamingCallback, false)
    }
}
