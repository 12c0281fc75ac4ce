/*
 * Serializable voice preview request: characterId has no default and must always be supplied,
 * while language may be omitted.
 */
package com.calnonia.yuliyuli.data.roledetail.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class RoleVoicePreviewTtsRequest(
    val characterId: Long,
    val language: String? = null,
)
