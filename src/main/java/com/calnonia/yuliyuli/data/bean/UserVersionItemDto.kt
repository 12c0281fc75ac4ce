/*
 * Serializable record of one user version, holding timestamps, a current-version flag and details
 * about a copy.
 */
package com.calnonia.yuliyuli.data.bean

import kotlinx.serialization.Serializable

/**
 * Every field after createdAt has a default, so decoding still succeeds when input leaves those
 * fields out.
 */
@Serializable
data class UserVersionItemDto(
    val id: Long,
    val displayName: String,
    val createdAt: Long,
    val lastActiveAt: Long? = null,
    val isCurrent: Boolean = false,
    val defaultImageUrl: String? = null,
    val copyStatus: String? = null,
    val copyJobId: Long? = null,
    val copyHint: String? = null,
    val fromSaveId: Long? = null
)
