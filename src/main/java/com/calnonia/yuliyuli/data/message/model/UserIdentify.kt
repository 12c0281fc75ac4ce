/*
 * Serializable user record; every field has a default, so decoding tolerates missing keys.
 */
package com.calnonia.yuliyuli.data.message.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class UserIdentify (
    val id: Long = 0L,
    val name: String = "",
    val gender: Int = 0,
    val desc: String? = null,
)
