/*
 * Serializable voice preview result: an audio URL, empty by default, plus optional cache-hit,
 * content type and byte size.
 */
package com.calnonia.yuliyuli.data.roledetail.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class RoleVoicePreviewTtsData(
    val audioUrl: String = "",
    val cacheHit: Boolean? = null,
    val contentType: String? = null,
    val byteSize: Long? = null,
)
