/*
 * Serializable holder pairing a token string with a Long expiry time.
 */
package com.calnonia.yuliyuli.data.bean

import kotlinx.serialization.Serializable

@Serializable
data class TokenResponse(
    val token: String,
    val expireTime: Long,
)
