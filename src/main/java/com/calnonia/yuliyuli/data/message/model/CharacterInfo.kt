package com.calnonia.yuliyuli.data.message.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * 角色信息
 */
@Serializable
@Keep
data class CharacterInfo(
    val characterId: String = "",

    )
