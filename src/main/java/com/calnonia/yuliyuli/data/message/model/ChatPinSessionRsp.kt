/*
 * Serializable session pin-state reply; every field defaults to null, so missing JSON keys still
 * decode.
 */
package com.calnonia.yuliyuli.data.message.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ChatPinSessionRsp(
    val sessionId: String? = null,
    val chatType: Int? = null,
    val isPinned: Boolean? = null,
    val pinnedTime: Long? = null
)
