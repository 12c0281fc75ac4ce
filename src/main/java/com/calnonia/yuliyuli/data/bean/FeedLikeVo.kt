/*
 * Holds a like count, read as 0 when the field is absent.
 */
package com.calnonia.yuliyuli.data.bean

import kotlinx.serialization.Serializable

@Serializable
data class FeedLikeVo(
    val likeCount: Long = 0
)
