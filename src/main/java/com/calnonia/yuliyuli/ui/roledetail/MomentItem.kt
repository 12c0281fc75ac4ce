package com.calnonia.yuliyuli.ui.roledetail

/**
 * Only characterId, userName, timeAgo, location, content, both counts and feedId must be given;
 * the rest have defaults.
 */
data class MomentItem(
    /** Character id for this moment. */
    val characterId: Long,
    val avatarUrl: String = "",
    val userName: String,
    val timeAgo: String,
    val location: String,
    val content: String,
    val likeCount: Int,
    val commentCount: Int,
    val isLiked: Boolean = false,
    val resourceUrls: List<String> = emptyList(),
    val starDreamId: Long? = null,
    val stardreamEventId: String? = null,
    /** Feed id for this moment card. */
    val feedId: Long,
    val commentPreviewLines: List<String> = emptyList(),
)
