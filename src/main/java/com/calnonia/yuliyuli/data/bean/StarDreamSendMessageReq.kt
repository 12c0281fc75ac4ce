/*
 * Serializable message request where content is required and presetId defaults to null when not
 * given.
 */
package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class StarDreamSendMessageReq(
    val content: String,
    val presetId: String? = null,
)
