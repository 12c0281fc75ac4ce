/*
 * Serializable event page; missing fields decode as empty list, zero total and false hasMore.
 */
package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class StarDreamEventPageData(
    val list: List<StarDreamEventVo> = emptyList(),
    val total: Long = 0,
    val hasMore: Boolean = false,
)
