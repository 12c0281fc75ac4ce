/*
 * Decoded single album entry; every property is nullable and defaults to null, so an absent JSON
 * key decodes as null instead of failing deserialization.
 */
package com.calnonia.yuliyuli.data.roledetail.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class RoleDetailAlbumItem(
    val resourceType: Int? = null,
    val resourceSourceType: Int? = null,
    val resourceUrl: String? = null,
    val resourcePreviewUrl: String? = null,
    val createdAt: String? = null,
    val photoUrl: String? = null,
    val thumbUrl: String? = null,
    val unlocked: Boolean? = null,
)
