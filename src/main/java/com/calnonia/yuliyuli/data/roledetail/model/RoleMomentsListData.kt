/*
 * Wraps one page of role moments plus paging state.
 */
package com.calnonia.yuliyuli.data.roledetail.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Missing fields give an empty list, hasMore false and a null nextCursor.
 */
@Keep
@Serializable
data class RoleMomentsListData(
    val list: List<RoleMomentRecord> = emptyList(),
    val hasMore: Boolean = false,
    val nextCursor: Long? = null
)
