/*
 * Describes one selectable model preset, decoded from JSON by kotlinx.serialization.
 */
package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Only presetId is required; missing keys decode to null, to false, or to true for enabled.
 */
@Serializable
@Keep
data class StarDreamLlmModelItem(
    val presetId: Long,
    val displayName: String? = null,
    val description: String? = null,
    val costText: String? = null,
    val billingMode: String? = null,
    val tokenUnit: Int? = null,
    val memberExclusiveStarDreamPreset: Boolean = false,
    val selected: Boolean = false,
    val enabled: Boolean = true,
    val locked: Boolean = false,
    val lockedText: String? = null
)
