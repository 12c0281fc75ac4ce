/*
 * Serializable response with a result code and a message; the inspiration list defaults to null
 * rather than empty when left out.
 */
package com.calnonia.yuliyuli.pubsub.model.correspond

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * 灵感响应
 */
@Serializable
@Keep
data class InspirationRsp(
    val code: Int,
    val message: String,
    val inspirations: List<String>? = null
) {
    companion object {
        const val MESSAGE_NAME = "InspirationRsp"
    }
}
