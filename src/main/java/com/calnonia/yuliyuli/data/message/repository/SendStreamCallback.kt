/*
 * Handles the reply to sending a user message that streams an AI answer. On success it resets the
 * session timeout and emits two items to the loading flow: first the local message marked NORMAL,
 * then a display-safe copy of the AI reply. It then opens the streaming flow for the reply id and
 * launches two background success tasks. On failure it chooses a dedicated handler or a retry path
 * by error code, and unlocks the chat in both cases.
 */
package com.calnonia.yuliyuli.data.message.repository

import chat.LocalStatus
import app.util2.resolveLocalStatus
import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage

/** 发送流式消息回调 */
class SendStreamCallback(
    val this_: MessageRepositoryImpl,
    val localMsgId: Long,
    val sessionState: SessionStreamState,
    private val localMessage: ChatMessage,
    val sessionId: String
) {

    /**
     * Set on success, and read by the failure log and the retry task, which receives this
     * callback.
     */
    var aiMsgId: Long? = null

    fun onSuccess(message: ChatMessage) {
        aiMsgId = message.msgId
        this_.loadingStateFlow.let { flow ->
            val status = message.status
            this_.logger.info(
                "sendStreamMessage onSuccess aiMsgId=${message.msgId}, localMsgId=$localMsgId, " +
                "status=$status, isStreaming=${message.isStreaming}, contentLen=${message.content.length}, " +
                "content=${message.content.take(80)}, requestId=${message.requestId}",
                true
            )

            this_.resetMessageTimeout(sessionState, "收到onSuccess")

            // When the reply has no relationId, 0 is used for both the emitted local message and
            // the success task.
            val rowIdForPoint = message.relationId ?: 0L
            val pointMsg = localMessage.copy(
                relationId = rowIdForPoint,
                localStatus = LocalStatus.NORMAL,
            )
            // The local message is emitted first, so collectors see it update before the reply
            // arrives.
            flow.tryEmit(pointMsg)

            val displayState = resolveLocalStatus(message, false)
            val safeMsg = message.copy(
                localMsgId = 0L,
                content = if (displayState == MsgLocalStatus.THINKING) "" else message.content,
                localStatus = LocalStatus(displayState),
            )
            flow.tryEmit(safeMsg)

            val capturedAiMsgId = message.msgId
            // Unlike the refresh callback, the stream is opened whatever the display state is.
            this_.openStreamingFlow(sessionState, sessionId, capturedAiMsgId)

            this_.launchSafe {
                SendStreamSuccess(this_, localMsgId, rowIdForPoint, safeMsg)
            }

            this_.launchSafe {
                SendStreamSuccessText(this_, sessionId)
            }
        }
    }

    fun onFailure(errMsg: String?, errCode: Int, isReqError: Boolean) {
        this_.logger.warn("sendStreamMessage onFailure(errCode=$errCode, isReqError=$isReqError, localMsgId=$localMsgId, aiMsgId=$aiMsgId, errMsg=$errMsg, sessionId=$sessionId)")

        // Only request errors with code 1300 or 2001 go to sendStreamMessage2OnFailure1. Every
        // other failure, including those codes when isReqError is false, takes the retry path.
        if (isReqError && (errCode == 1300 || errCode == 2001)) {
            this_.launchSafe {
                this_.sendStreamMessage2OnFailure1(localMsgId, sessionId, errCode, errMsg ?: "")
            }
            this_.unlockChat(sessionState)
        } else {
            this_.launchSafe {
                SendStreamFailureRetry(isReqError, this_, localMsgId, this@SendStreamCallback, errMsg, sessionState, sessionId, errCode)
            }
            this_.unlockChat(sessionState)
        }
    }
}
