/*
 * Holds one character's identity, avatar, status and level fields, all nullable.
 */
package com.calnonia.yuliyuli.data.message.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Null defaults let payloads omitting any field still decode.
 */
@Serializable
@Keep
data class MemberVO(
    val characterId: Long? = null,
    val characterName: String? = null,
    val avatarUrl: String? = null,
    val status: String? = null,
    val digitalLevel: Int? = null,
    val majorLevel: Int? = null,
    val majorLevelName: String? = null
)
