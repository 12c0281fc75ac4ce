/*
 * Serializable read-receipt request holding only the session ID; @Keep stops code shrinking from
 * removing it.
 */
package com.calnonia.yuliyuli.pubsub.model.correspond

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

/**
 * 请求体：已读回执
 */
@Serializable
@Keep
data class ChatReadReq(
    val sessionId: String
) {
    companion object {
        /**
         * Constant equal to the class name.
         */
        const val MESSAGE_NAME = "ChatReadReq"
    }
}
