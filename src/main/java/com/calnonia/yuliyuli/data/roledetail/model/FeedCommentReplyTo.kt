package com.calnonia.yuliyuli.data.roledetail.model

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

/**
 * 动态评论 [replyTo]。
 */
@Serializable
@Keep
data class FeedCommentReplyTo(
    val senderType: Int = 0,
    val userId: Long? = null,
    val characterId: Long? = null,
    val displayName: String? = null
)
