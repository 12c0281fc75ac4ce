/*
 * Serializable request body holding one required idempotency key string, with no default.
 */
package com.calnonia.yuliyuli.data.bean

import kotlinx.serialization.Serializable

@Serializable
data class CopyUserVersionReq(
    val idempotencyKey: String,
)
