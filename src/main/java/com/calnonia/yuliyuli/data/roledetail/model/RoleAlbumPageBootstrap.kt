/*
 * Serializable page of role album items with paging values for requesting more.
 */
package com.calnonia.yuliyuli.data.roledetail.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * When keys are absent, this decodes to no items, hasMore false, pageSize 20 and nextPage 2.
 */
@Serializable
@Keep
data class RoleAlbumPageBootstrap(
    val items: List<RoleDetailAlbumItem> = emptyList(),
    val hasMore: Boolean = false,
    val pageSize: Int = 20,
    val nextPage: Int = 2,
)
