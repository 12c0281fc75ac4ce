package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * 消息列表分页响应。
 *
 * [list] 消息列表；
 * [nextCursor] 继续翻页的游标，可为 null；
 * [hasMore] 是否还有更多消息。
 */
@Serializable
@Keep
data class StarDreamMessagesPageData(
    val list: List<StarDreamMessageVo> = emptyList(),
    val nextCursor: Long? = null,
    val hasMore: Boolean = false
)
