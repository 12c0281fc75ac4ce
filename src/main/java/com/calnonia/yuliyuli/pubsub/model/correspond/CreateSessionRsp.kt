/*
 * Serializable reply to session creation, in which only code and message are required.
 */
package com.calnonia.yuliyuli.pubsub.model.correspond

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CreateSessionRsp(
    val code: Int,
    val message: String,
    val sessionId: String? = null,
    val characterId: Long? = null,
    val presetId: Long? = null,
    val isNewSession: Boolean = false,
    val createTime: Long? = null,
) {
    companion object {
        const val MESSAGE_NAME = "CreateSessionRsp"
    }
}
