/*
 * Carries the identifiers for a role relationship upgrade popup signal; each id is decoded through
 * FlexibleStringSerializer and defaults to an empty string when its key is absent.
 */
package com.calnonia.yuliyuli.pubsub.model.bean.content

import androidx.annotation.Keep
import com.calnonia.yuliyuli.data.bean.FlexibleStringSerializer
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class RoleRelationUpgradePopupSignalContent(
    @Serializable(with = FlexibleStringSerializer::class)
    val userId: String = "",
    @Serializable(with = FlexibleStringSerializer::class)
    val saveId: String = "",
    @Serializable(with = FlexibleStringSerializer::class)
    val noticeId: String = "",
)
