/*
 * One page of feed interactions; missing keys yield an empty list, a null cursor and hasMore
 * false.
 */
package com.calnonia.yuliyuli.data.bean

import kotlinx.serialization.Serializable

@Serializable
data class FeedInteractionListPageVo(
    val list: List<FeedInteractionListItemVo> = emptyList(),
    val nextCursor: String? = null,
    val hasMore: Boolean = false,
)
