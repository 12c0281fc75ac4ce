/*
 * Holds one serializable record of ids, names, status texts, timestamps and URLs; every property
 * has a default, so kotlinx.serialization accepts input that lacks any field.
 */
package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Keep stops code shrinking from removing the class; absent fields become 0L, empty lists or null,
 * and avatarUrls is the only list left nullable.
 */
@Keep
@Serializable
data class StarDreamCurrentVo(
    val starDreamId: Long = 0L,
    val sessionId: String? = null,
    val title: String? = null,
    val characterIds: List<Long> = emptyList(),
    val characterNames: List<String> = emptyList(),
    val avatarUrls: List<String>? = null,
    val status: String? = null,
    val userPlayStatus: String? = null,
    val primaryActionText: String? = null,
    val lastMessageAt: Long? = null,
    val createdAt: Long? = null,
    val endTime: Long? = null,
    val expireHintText: String? = null,
    val intro: String? = null,
    val sceneOverview: String? = null,
    val locationId: String? = null,
    val backgroundImageUrl: String? = null
)
