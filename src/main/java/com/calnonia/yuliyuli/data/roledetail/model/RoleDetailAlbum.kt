/*
 * Decoded album page: the item list, a total count kept as text that defaults to "0", and an
 * optional more-pages flag; the defaults let absent JSON keys still decode.
 */
package com.calnonia.yuliyuli.data.roledetail.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class RoleDetailAlbum(
    val list: List<RoleDetailAlbumItem> = emptyList(),
    val total: String = "0",
    val hasMore: Boolean? = null,
)
