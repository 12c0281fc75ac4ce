/*
 * Handles the reply to a request that refreshes an AI message. On success it records the server
 * message id, resets the session timeout and emits a display-safe copy to the loading flow. It
 * then persists that copy in the background and either opens the streaming flow or unlocks the
 * chat. On failure it runs the failure handler on the best known message id and unlocks the chat.
 */
package com.calnonia.yuliyuli.data.message.repository

import chat.LocalStatus
import app.util2.resolveLocalStatus
import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage

/** 刷新 AI 消息场景的回调 */
class AiRefreshCallback(
    val this_: MessageRepositoryImpl,
    private val localMsgId: Long,
    val sessionId: String,
    val sessionState: SessionStreamState
) {

    /**
     * Set by onSuccess, so that a later onFailure targets the server message instead of
     * localMsgId.
     */
    private var aiMsgId: Long? = null

    fun onSuccess(message: ChatMessage) {
        aiMsgId = message.msgId
        this_.logger.info("refreshAiStreamMessage onSuccess newAiMsgId=${message.msgId}", true)

        this_.resetMessageTimeout(sessionState, "收到onSuccess")

        val displayState = resolveLocalStatus(message, false)
        // A THINKING message is emitted with empty content, so no partial text shows before the
        // stream fills it in.
        val safeMsg = message.copy(
            content = if (displayState == MsgLocalStatus.THINKING) "" else message.content,
            localStatus = LocalStatus(displayState),
        )

        this_.loadingStateFlow.tryEmit(safeMsg)

        this_.launchSafe {
            RefreshAiSuccessLambda(this_, safeMsg).invoke()
        }

        // 流式状态下内容由流式通道补齐，否则直接解锁
        if (displayState == MsgLocalStatus.THINKING) {
            this_.openStreamingFlow(sessionState, sessionId, message.msgId)
        } else {
            this_.unlockChat(sessionState)
        }
    }

    fun onFailure(errMsg: String?, errCode: Int, isReqError: Boolean) {
        this_.logger.warn("refreshAiStreamMessage onFailure($errCode, isReqError=$isReqError, aiMsgId=$aiMsgId): $errMsg")

        val finalAiMsgId = aiMsgId ?: localMsgId
        this_.launchSafe {
            RefreshAiFailureLambda(isReqError, errCode, this_, finalAiMsgId, errMsg ?: "", sessionState, sessionId).invoke()
        }
        this_.unlockChat(sessionState)
    }
}
