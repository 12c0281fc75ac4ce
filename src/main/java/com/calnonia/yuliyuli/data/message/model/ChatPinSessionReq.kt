/*
 * Serializable request body that pins or unpins one chat session.
 */
package com.calnonia.yuliyuli.data.message.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ChatPinSessionReq(
    val sessionId: String,
    val isPinned: Boolean
)
