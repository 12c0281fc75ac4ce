/*
 * Wraps one page of recall items; total is a string that defaults to "0".
 */
package com.calnonia.yuliyuli.data.roledetail.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class RoleStarDreamRecallsPage(
    val list: List<RoleStarDreamRecallItem> = emptyList(),
    val total: String = "0",
)
