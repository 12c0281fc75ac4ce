package com.calnonia.yuliyuli.data.roledetail.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/** 角色的自定义信息项。 */
@Serializable
@Keep
data class RoleCustomInfoItem(
    val label: String = "",
    val value: String = "",
)
