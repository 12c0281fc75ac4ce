/*
 * One decoded page of recall items, with a total count and a more-pages flag; absent keys take the
 * defaults.
 */
package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class StarDreamRecallPageData(
    val list: List<StarDreamRecallVo> = emptyList(),
    val total: Long = 0,
    val hasMore: Boolean = false
)
