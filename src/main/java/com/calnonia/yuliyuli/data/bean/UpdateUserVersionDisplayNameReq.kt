/*
 * Serializable request body carrying only the new display name to set.
 */
package com.calnonia.yuliyuli.data.bean

import kotlinx.serialization.Serializable

@Serializable
data class UpdateUserVersionDisplayNameReq(
    val displayName: String,
)
