package com.obratec.pubsubsdk

import com.obratec.pubsubsdk.model.ChannelMessage
import requestcallback.MessageCallback

//发送请求 消息回调
fun sendRequestMessage(callback: MessageCallback, message: ChannelMessage) {
    // Hands the same ChannelMessage instance to onMessage; no copy is made.
    callback.onMessage(message)
}
