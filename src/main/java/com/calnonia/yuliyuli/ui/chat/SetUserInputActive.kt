/*
 * Sends a typing heartbeat for this session over the pub/sub channel every 500 ms until the
 * calling coroutine is cancelled. Each tick builds a JSON request and skips it if encoding fails
 * or there is no connection. If the channel is ready the request runs at once; otherwise it is
 * queued in the client's pending sends.
 */
package com.calnonia.yuliyuli.ui.chat

import android.util.Log
import com.calnonia.yuliyuli.core.util.log.LogTagMessageCenter
import com.calnonia.yuliyuli.core.util.log.LogTagPubSub
import com.calnonia.yuliyuli.pubsub.ChannelPendingRequest
import com.calnonia.yuliyuli.pubsub.PubSubTask
import com.calnonia.yuliyuli.pubsub.model.correspond.ChatTypingHeartbeatReq
import connection.MessageUtils
import kotlinx.coroutines.delay

/**
 * 定时发送输入心跳，告知服务端用户正在输入
 *
 * 间隔 500ms
 */
internal suspend fun ChatViewModel.setUserInputActive() {
    // The loop has no exit of its own. Its delay is the suspension point where cancellation
    // applies, so the caller must cancel the job to stop the heartbeats.
    while (true) {
        val remoteDataSource = messageRepository.remoteDataSource
        val req = ChatTypingHeartbeatReq(sessionId)
        val bytes: ByteArray? = try {
            MessageUtils.JsonConverter.encodeToString(ChatTypingHeartbeatReq.serializer(), req)
                .toByteArray(Charsets.UTF_8)
        } catch (e: Exception) {
            LogTagPubSub.warn("reqToByteArray error: " + Log.getStackTraceString(e))
            null
        }
        if (bytes == null) {
            LogTagMessageCenter.warn("sendTypingHeartbeat($sessionId): 请求构建失败")
        } else {
            val pubSubClient = remoteDataSource.pubSubManager
            val subModel = remoteDataSource.getSessionChannelSubModel(sessionId)
            if (!pubSubClient.networkUtil.hasInternetConnection()) {
                LogTagPubSub.warn("发送 ChatTypingHeartbeatReq -> 网络不可用")
            } else {
                val task = PubSubTask(subModel, pubSubClient, bytes)
                if (pubSubClient.isChannelReady(subModel)) {
                    task.run()
                } else {
                    // 通道未就绪时先缓存请求
                    pubSubClient.pendingSends.add(ChannelPendingRequest(subModel, task))
                }
            }
        }
        delay(500)
    }
}
