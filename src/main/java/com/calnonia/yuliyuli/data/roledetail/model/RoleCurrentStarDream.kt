package com.calnonia.yuliyuli.data.roledetail.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * 角色当前的星梦。
 */
@Serializable
@Keep
data class RoleCurrentStarDream(
    val starDreamId: String? = "",
    val eventId: String? = "",
    val title: String = "",
    val characterIds: List<String> = emptyList(),
    val characterNames: List<String> = emptyList(),
    val avatarUrls: List<String> = emptyList(),
    val status: String = "",
    val lastMessageAt: String? = null,
    val createdAt: String? = null,
    val endTime: String? = null,
    val intro: String? = null,
    val userPlayStatus: String? = null,
    val locationId: String? = null,
    val backgroundImageUrl: String? = null,
    val expireHintText: String? = null,
    val primaryActionText: String? = null,
    val sessionId: String? = null,
)
