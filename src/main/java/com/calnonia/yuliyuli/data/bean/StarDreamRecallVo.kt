/*
 * Carries one recall entry as serializable data; every field has a default, so absent keys decode
 * to zero, empty lists or null.
 */
package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Serializable
@Keep
data class StarDreamRecallVo(
    val starDreamId: Long = 0L,
    val title: String? = null,
    val characterIds: List<Long> = emptyList(),
    val characterNames: List<String> = emptyList(),
    val avatarUrls: List<String>? = null,
    val endTime: Long = 0L,
    val coverImageUrl: String? = null,
    val chatSessionId: String? = null,
    val recallMessageId: Long? = null
)
