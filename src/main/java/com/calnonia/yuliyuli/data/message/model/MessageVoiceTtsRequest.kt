/*
 * Names a message by session and id for a voice request; languageCode copies language unless it is
 * given separately.
 */
package com.calnonia.yuliyuli.data.message.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class MessageVoiceTtsRequest(
    val sessionId: String,
    val msgId: Long,
    val language: String? = null,
    val languageCode: String? = language
)
