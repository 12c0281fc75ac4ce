/*
 * Serializable request for a page of session history: sessionId is required, while msgId defaults
 * to null and count defaults to 20.
 */
package com.calnonia.yuliyuli.pubsub.model.correspond

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * 获取会话历史请求消息
 */
@Serializable
@Keep
data class HistoryMsgReq(
    val msgId: Long? = null,
    val count: Int = 20,
    val sessionId: String
) {
    companion object {
        const val MESSAGE_NAME = "HistoryMsgReq"
    }
}
