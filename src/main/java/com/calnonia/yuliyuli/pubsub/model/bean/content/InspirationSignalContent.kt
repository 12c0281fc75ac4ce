package com.calnonia.yuliyuli.pubsub.model.bean.content

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * 服务端下发的灵感信号。
 */
@Serializable
@Keep
data class InspirationSignalContent(
    /** 消息ID */
    val msgId: String? = null,
    /** 会话ID */
    val sessionId: String? = null,
)
