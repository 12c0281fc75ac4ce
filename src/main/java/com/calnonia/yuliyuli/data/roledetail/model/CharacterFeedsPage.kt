/*
 * Serializable page of role moments; missing fields default to an empty list and the string total
 * "0".
 */
package com.calnonia.yuliyuli.data.roledetail.model

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CharacterFeedsPage(
    val list: List<RoleMomentRecord> = emptyList(),
    val total: String = "0",
    val hasMore: Boolean? = null
)
