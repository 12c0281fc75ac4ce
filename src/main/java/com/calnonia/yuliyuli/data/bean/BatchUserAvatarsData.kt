/*
 * Serializable wrapper for avatar items; an absent items field decodes as an empty list.
 */
package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class BatchUserAvatarsData(
    val items: List<BatchUserAvatarItem> = emptyList()
)
