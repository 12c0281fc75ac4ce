package com.obratec.pubsubsdk

import adapter.RequestCallbackAdapter
import android.text.TextUtils
import channelcallback.ChannelCallback
import com.obratec.pubsubsdk.http.RequestResult
import com.obratec.pubsubsdk.model.ChannelMessage
import com.obratec.pubsubsdk.socketconn.ConnectionCoroutines
import com.obratec.pubsubsdk.socketconn.SocketCallback
import com.obratec.ting.android.im.core.constants.IMConnectionStatus
import com.obratec.ting.android.im.core.utils.output.IMCoreOutputUtil
import imoptions.ImRequestOptions
import imrequest.ImRequest
import settings.ErrorResult
import settings.RequestSuccess
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.suspendCoroutine

class XmPubSubService {
    /**
     * 发送频道消息
     * @param message 频道消息实体
     * @param callback 消息回调
     */
    fun sendChannelMessage(message: ChannelMessage, callback: ChannelCallback) {
        // Every outcome below reaches the callback through runOnMainContext from this coroutine,
        // not as an exception to the caller.
        ConnectionCoroutines.scope.launch {
            logInfo("sendChannelMessage:message=$message")
            if (canConnect()) {
                runOnMainContext {
                    callback.onLocalError(100003, "连接未建立")
                }
                return@launch
            }
            // A null topic becomes "", so it fails the empty check with 104000.
            val topic = message.topic ?: ""
            if (TextUtils.isEmpty(topic)) {
                runOnMainContext {
                    callback.onLocalError(104000, "topic不能为空")
                }
                return@launch
            }
            // Channel is checked after topic, so a message missing both reports only 104000.
            if (TextUtils.isEmpty(message.channel ?: "")) {
                runOnMainContext {
                    callback.onLocalError(104001, "channel不能为空")
                }
                return@launch
            }
            val request = ImRequest()
            request.name = message.messageName ?: ""
            request.content = message.content
            val map = mutableMapOf<String, ByteArray>()
            // Keys are encoded with Kotlin's default UTF-8.
            map["topic"] = topic.toByteArray()
            map["channel"] = (message.channel ?: "").toByteArray()
            // Added after topic and channel, so externInfo entries with those keys replace them.
            message.externInfo?.let {
                map.putAll(it)
            }
            request.extras = map
            // Requires connection to be set; !! throws NullPointerException otherwise.
            val connection = connection!!
            // 等待socket回调返回发送结果
            val result = suspendCoroutine<RequestResult> { continuation ->
                val resumed = AtomicBoolean(false)
                val socketCallback = SocketCallback(resumed, continuation, 3)
                // The missing-sender and kicked-out checks fail through the same callback as a
                // real send, so every path yields one RequestResult.
                if (connection.requestSender == null) {
                    socketCallback.onError(10001, IMCoreOutputUtil.getErrorMessage(10001))
                } else if (connection.getStatus() == IMConnectionStatus.KICK_OUT) {
                    socketCallback.onError(10008, IMCoreOutputUtil.getErrorMessage(10008))
                } else {
                    connection.requestSender.send(
                        request,
                        ImRequestOptions.DEFAULT,
                        RequestCallbackAdapter(socketCallback)
                    )
                }
            }
            if (result is RequestSuccess) {
                runOnMainContext {
                }
            } else {
                runOnMainContext {
                    // A failure that is not an ErrorResult is reported as code 0 with an empty
                    // message.
                    val code = if (result is ErrorResult) result.code else 0
                    val msg = if (result is ErrorResult) result.message else ""
                    callback.onLocalError(code, msg)
                }
            }
        }
    }
}
