/*
 * Serializable request to regenerate an AI reply, naming the session and the message ID.
 */
package com.calnonia.yuliyuli.pubsub.model.correspond

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

/**
 * 请求体：重新生成AI回复
 */
@Serializable
@Keep
data class ChatRetryAiReq(
    val sessionId: String,
    val msgId: Long
) {
    companion object {
        /**
         * Constant equal to the class name.
         */
        const val MESSAGE_NAME = "ChatRetryAiReq"
    }
}
