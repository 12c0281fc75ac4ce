/*
 * Serializable result pairing a Long id with its updated display name.
 */
package com.calnonia.yuliyuli.data.bean

import kotlinx.serialization.Serializable

@Serializable
data class UpdateUserVersionDisplayNameResultDto(
    val id: Long,
    val displayName: String,
)
