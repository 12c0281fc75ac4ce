/*
 * Serializable request naming one message by msgId within the session given by sessionId; neither
 * field has a default.
 */
package com.calnonia.yuliyuli.pubsub.model.correspond

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * 查询消息请求
 */
@Serializable
@Keep
data class QueryMessageReq(
    val msgId: Long,
    val sessionId: String
){
    companion object {
        const val MESSAGE_NAME = "QueryMessageReq"
    }
}
