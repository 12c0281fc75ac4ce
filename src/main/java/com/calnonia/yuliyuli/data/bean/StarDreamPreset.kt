/*
 * One star-dream preset; presetId is read through FlexibleLongSerializer.
 */
package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * All fields have defaults, so absent keys decode as 0, null or false, or as true for enabled.
 */
@Serializable
@Keep
data class StarDreamPreset(
    @Serializable(with = FlexibleLongSerializer::class)
    val presetId: Long = 0L,
    val displayName: String? = null,
    val description: String? = null,
    val costText: String? = null,
    val memberExclusiveStarDreamPreset: Boolean = false,
    /** 当前选中 */
    val selected: Boolean = false,
    val enabled: Boolean = true
)
