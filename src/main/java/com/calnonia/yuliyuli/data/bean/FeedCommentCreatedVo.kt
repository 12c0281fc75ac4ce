/*
 * Serializable result record in which every field has a default, so decoding tolerates missing
 * keys; createdAt and replyTo may be null.
 */
package com.calnonia.yuliyuli.data.bean

import com.calnonia.yuliyuli.data.roledetail.model.FeedCommentReplyTo
import kotlinx.serialization.Serializable

@Serializable
data class FeedCommentCreatedVo(
    val commentId: Long = 0,
    val feedId: Long = 0,
    val parentId: Long = 0,
    val content: String = "",
    val createdAt: String? = null,
    val replyTo: FeedCommentReplyTo? = null,
)
