/*
 * Holds an audio URL, which defaults to empty when absent, plus optional cache-hit, content-type
 * and byte-size details.
 */
package com.calnonia.yuliyuli.data.message.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class MessageVoiceTtsData(
    val audioUrl: String = "",
    val cacheHit: Boolean? = null,
    val contentType: String? = null,
    val byteSize: Long? = null
)
