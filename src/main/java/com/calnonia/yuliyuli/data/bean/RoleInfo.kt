/*
 * Serializable role record: decoding requires only characterId, and any other absent field takes
 * its default.
 */
package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class RoleInfo(
    val characterId: Long,
    val nickname: String = "",
    val gender: Int = 0,
    val avatar: String = "",
    val imageUrl: String = "",
    val status: Int = 0
)
