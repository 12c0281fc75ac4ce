/*
 * Serializable request body pairing content text with a parentId that defaults to zero when left
 * out.
 */
package com.calnonia.yuliyuli.data.bean

import kotlinx.serialization.Serializable

@Serializable
data class FeedCommentCreateRequest(
    val parentId: Long = 0,
    val content: String,
)
