/*
 * Extends MessageRepositoryImpl with a refresh of one AI reply, driven by a remote query of that
 * message. A reply the server still reports as streaming gets its local streaming flow reopened
 * first, and the pull then resumes through ResumeStreamCallback. Any other reply gets a
 * ChatRetryAiReq, encoded as UTF-8 JSON and sent on the session's channel, with results routed to
 * AiRefreshCallback through ChannelMessageHandler. A failed query marks the message failed in a
 * background job, while the error is published and the chat unlocked right away.
 */
package com.calnonia.yuliyuli.data.message.repository

import connection.MessageUtils
import android.util.Log
import com.calnonia.yuliyuli.core.repository.XinYuResult
import com.calnonia.yuliyuli.core.util.log.LogTagMessageCenter
import com.calnonia.yuliyuli.core.util.log.LogTagPubSub
import com.calnonia.yuliyuli.data.message.source.remote.ChannelMessageHandler
import com.calnonia.yuliyuli.pubsub.model.correspond.ChatRetryAiReq
import chat.MessageStatus

/**
 * 刷新 AI 流式消息状态
 * 先检查消息状态：若仍在流式(status=1,isStreaming=1)，订阅流式推送继续流式输出
 * 否则向服务端发送 AI 重试请求
 * 查询失败时将消息标记为失败并解锁会话
 */
internal suspend fun MessageRepositoryImpl.refreshAiStreamMessage1(
    sessionName: String,
    messageId: Long,
    callback: SessionStreamState,
    timeout: Long
) {
    when (val result = remoteDataSource.queryMessage(messageId, sessionName)) {
        is XinYuResult.Success -> {
            val queryHistoryData = result.data
            // Both checks must pass, so a STREAMING status with isStreaming 0 still takes the
            // retry branch.
            if (MessageStatus.STREAMING == queryHistoryData.status &&
                1 == queryHistoryData.isStreaming) {
                // 消息仍在流式输出，继续流式拉取
                logger.info("refreshAiStreamMessage: msg still streaming, resume instead", true)
                // The flow is opened before the resume request is issued, and the same callback
                // state is then handed to ResumeStreamCallback.
                openStreamingFlow(
                    state = callback,
                    messageId = messageId,
                    sessionId = sessionName
                )
                val pullStreamCallback = ResumeStreamCallback(messageId, callback, this, sessionName)
                // The timeout argument is used only on this resume path; the retry branch ignores
                // it.
                remoteDataSource.resumeStreamMessage(sessionName, timeout, pullStreamCallback)
            } else {
                // The callback is built before encoding so that an encoding failure can be
                // reported through its onFailure as well.
                val refreshCallback = AiRefreshCallback(
                    localMsgId = messageId,
                    sessionState = callback,
                    this_ = this,
                    sessionId = sessionName
                )
                val builder = ChatRetryAiReq(sessionName, messageId)
                // Encoding exceptions are logged and turned into null instead of escaping this
                // suspend function.
                val reqBytes = try {
                    MessageUtils.JsonConverter.encodeToString(ChatRetryAiReq.serializer(), builder)
                        .toByteArray(Charsets.UTF_8)
                } catch (e: Exception) {
                    LogTagPubSub.warn("reqToByteArray error: " + Log.getStackTraceString(e))
                    null
                }
                if (reqBytes == null) {
                    val errorMsg1 = "refreshAiStreamMessage(" + sessionName + ", " + messageId + "): 请求构建失败"
                    LogTagMessageCenter.warn(errorMsg1)
                    // Reports code -1, and in this case no request is sent.
                    refreshCallback.onFailure("请求构建失败", -1, true)
                } else {
                    // The callback given to sendStream wraps refreshCallback, which is how channel
                    // responses reach AiRefreshCallback.
                    val callbackForUnReadStatus = ChannelMessageHandler(sessionName, messageId, refreshCallback, remoteDataSource, 1)
                    val subModel = remoteDataSource.getSessionChannelSubModel(sessionName)
                    remoteDataSource.pubSubManager.sendStream(
                        subModel,
                        "ChatRetryAiReq",
                        reqBytes,
                        callbackForUnReadStatus
                    )
                }
            }
        }
        is XinYuResult.Failure -> {
            val code = result.code
            val errorMsg = result.message
            logger.error("refreshAiStreamMessage queryMessage failed(" + code + "): " + errorMsg, true)
            // The DAO update and status emit run in a launched job, so they may finish after the
            // error emit and unlock below.
            launchSafe {
                val userId = getLastSyncedMsgId()
                localSource.chatMessageDao.updateMsgLocalStatusByMsgId(messageId, MsgLocalStatus.FAILED, userId)
                statusFlow.emit(MessageLocalStatusUpdate(sessionName, messageId, MsgLocalStatus.FAILED))
            }
            // tryEmit does not suspend, so unlockChat runs without waiting on collectors.
            errorFlow.tryEmit(Triple(sessionName, code, errorMsg))
            unlockChat(callback)
        }
    }
}
