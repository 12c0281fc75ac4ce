/*
 * Handles the reply to a streaming send request. A reply that counts as a stream registers a
 * session in the StreamingMessageManager using the configured first-message and per-message
 * timeouts. It then either acknowledges the reply to the caller or, for a resumed request, passes
 * it on to the stream service. A null or non-stream reply and any send error are reported through
 * the CallbackDispatcher and end in cleanupSession for the request id.
 */
package com.obratec.pubsubsdk.stream

import callback2.StreamCallback
import com.obratec.pubsubsdk.CallbackDispatcher
import com.obratec.pubsubsdk.model.ChannelMessage
import app.im.callback.ImResponseCallback
import protocol.ImRequest

class StreamingRequestListener(
    private val streamService: XmIMStreamService,
    private val request: ImRequest,
    private val isResumed: Boolean,
    private val callback: CallbackDispatcher
) : ImResponseCallback {

    /**
     * The manager is obtained by casting streamService.c; a different type there throws
     * ClassCastException before any callback runs.
     */
    override fun onMessageReceived(response: ImRequest?) {
        // 获取 StreamingMessageManager 实例
        val streamManager = streamService.c as StreamingMessageManager

        XmIMStreamService.p("sendStreamingRequest onSuccess: requestId=${request.requestId}, response=${response?.messageName}  externInfo=${response?.headers}")

        if (response != null) {
            // The whole branch rests on this result, and false leads to the -1003 error path
            // below.
            val isStreamMessage = XmIMStreamService.n(response)
            val config = streamService.a as StreamServiceConfig
            if (isStreamMessage) {
                if (!isResumed) {
                    XmIMStreamService.p("sendStreamingRequest: Registering session for requestId=${request.requestId}")

                    // A fresh request always registers, replacing any session under its id. The
                    // retry lambda forwards the service, the request and the same dispatcher to
                    // XmIMStreamService.a.
                    streamManager.registerSession(
                        requestId = request.requestId,
                        callback = callback,
                        firstMsgTimeouts = config.firstMsgTimeout,
                        timeoutMs = config.msgTimeout,
                        request = request
                    ) { req -> XmIMStreamService.a(streamService, req, callback) }
                    // The acknowledgement is built from the reply itself, not from the original
                    // request. A missing topic or channel header gives an empty string.
                    val channelTopic = String(response.headers?.get("topic") ?: ByteArray(0), Charsets.UTF_8)
                    val messageId = response.messageName
                    val contentData = response.contentData
                    val channelMessage = ChannelMessage(
                        topic = channelTopic,
                        channel = String(response.headers?.get("channel") ?: ByteArray(0), Charsets.UTF_8),
                        messageName = messageId,
                        content = contentData
                    )
                    // Type 1 gets no callback for this first reply; other types receive it through
                    // their StreamCallback's onMessageAck together with the reply's requestId.
                    when (callback.type) {
                        1 -> {
                            // 类型 1 不回调首包
                        }
                        else -> {
                            val localCallback = callback.target as StreamCallback
                            localCallback.onMessageAck(channelMessage, response.requestId)
                        }
                    }
                } else {
                    // A resumed request keeps an existing session and its reordering state, and
                    // registers only when no session is present.
                    if (!streamManager.hasSession(request.requestId)) {
                        streamManager.registerSession(
                            requestId = request.requestId,
                            callback = callback,
                            firstMsgTimeouts = config.firstMsgTimeout,
                            timeoutMs = config.msgTimeout,
                            request = request
                        ) { req -> XmIMStreamService.a(streamService, req, callback) }
                    }
                    streamService.y(response)
                }
            } else {
                // The third argument is read before cleanupSession runs, so it reports whether a
                // session existed for this request at that moment.
                callback.dispatch(
                    "Response is not a streaming message",
                    -1003,
                    streamManager.hasSession(request.requestId)
                )
                streamManager.cleanupSession(request.requestId)
                XmIMStreamService.p("sendStreamingRequest: Response is not a streaming message, requestId=${request.requestId}")
            }
        } else {
            callback.dispatch(
                "Response is null",
                -1003,
                streamManager.hasSession(request.requestId)
            )
            streamManager.cleanupSession(request.requestId)
            XmIMStreamService.p("sendStreamingRequest: Response is null, requestId=${request.requestId}")
        }
    }

    /**
     * hasSession is checked before cleanup for the same reason, and the session is removed
     * afterward whatever the code.
     */
    override fun onError(errCode: Int, errMsg: String?) {
        XmIMStreamService.p("sendStreamingRequest onGetLocalError: requestId=${request.requestId}, errCode=$errCode, errMsg=$errMsg")
        val requestId = request.requestId
        val streamingManager = streamService.c as StreamingMessageManager
        callback.dispatch(errMsg, errCode, streamingManager.hasSession(requestId))
        streamingManager.cleanupSession(requestId)
    }

    override fun onSendFailed(errMsg: String?) {
        // Send failures carry the fixed code 10014 and otherwise follow the same report-then-clean
        // order as onError.
        val errCode = 10014
        XmIMStreamService.p("sendStreamingRequest onGetSendTimeOut: requestId=${request.requestId}, errCode=$errCode, errMsg=$errMsg")
        val requestId = request.requestId
        val streamingManager = streamService.c as StreamingMessageManager
        callback.dispatch(errMsg, errCode, streamingManager.hasSession(requestId))
        streamingManager.cleanupSession(requestId)
    }

}
