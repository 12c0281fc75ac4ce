/*
 * Describes one serializable recall entry for a role; every field has a default, so keys absent
 * from input decode to empty strings, empty lists or null.
 */
package com.calnonia.yuliyuli.data.roledetail.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class RoleStarDreamRecallItem(
    val starDreamId: String = "",
    val title: String = "",
    val characterIds: List<String> = emptyList(),
    val characterNames: List<String> = emptyList(),
    val endTime: String? = null,
    val coverImageUrl: String? = null,
    val chatSessionId: String? = null,
    val recallMessageId: String? = null,
    val avatarUrls: List<String> = emptyList(),
)
