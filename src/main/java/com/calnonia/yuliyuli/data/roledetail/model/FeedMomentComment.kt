/*
 * Kotlinx-serializable comment on a feed moment, kept intact under code shrinking by @Keep.
 */
package com.calnonia.yuliyuli.data.roledetail.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent keys still decode; userId and characterId are both
 * nullable.
 */
@Serializable
@Keep
data class FeedMomentComment(
    val commentId: Long = 0L,
    val senderType: Int = 0,
    val userId: Long? = null,
    val characterId: Long? = null,
    val character: FeedMomentCharacterBrief? = null,
    val displayName: String? = null,
    val parentId: Long = 0L,
    val replyTo: FeedCommentReplyTo? = null,
    val replyToMe: Boolean = false,
    val content: String? = null,
)
