/*
 * Serializable read-receipt reply with a numeric code and message text, both required when
 * decoded.
 */
package com.calnonia.yuliyuli.pubsub.model.correspond

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

/**
 * 响应体：已读回执反馈
 */
@Serializable
@Keep
data class ChatReadRsp(
    val code: Int,
    val message: String
) {
    companion object {
        /**
         * Constant equal to the class name.
         */
        const val MESSAGE_NAME = "ChatReadRsp"
    }
}
