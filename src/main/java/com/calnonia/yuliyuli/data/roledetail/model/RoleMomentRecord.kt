/*
 * Holds one moment of a role as decoded by kotlinx.serialization, with nested character, location,
 * resource and comment models.
 */
package com.calnonia.yuliyuli.data.roledetail.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a field missing from the input decodes as zero, false, null or
 * an empty list.
 */
@Keep
@Serializable
data class RoleMomentRecord(
    val feedId: Long = 0,
    val planetId: Long = 0,
    val character: FeedMomentCharacter? = null,
    val location: FeedMomentLocation? = null,
    val content: String? = null,
    val resourceUrls: List<FeedResourceItem> = emptyList(),
    val likeCount: Int = 0,
    val commentCount: Int = 0,
    val comments: List<FeedMomentComment> = emptyList(),
    val isLiked: Boolean = false,
    val stardreamId: Long? = null,
    val stardreamEventId: String? = null,
    val pushedAt: Long? = null
)
