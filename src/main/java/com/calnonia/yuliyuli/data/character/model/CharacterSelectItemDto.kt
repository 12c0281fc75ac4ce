package com.calnonia.yuliyuli.data.character.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import app.serializer.character.CharacterIdStringSerializer

/**
 * 角色选择列表项 Dto。
 *
 * 用于 /character/select 接口响应。
 */
@Keep
@Serializable
data class CharacterSelectItemDto(
    @Serializable(with = CharacterIdStringSerializer::class)
    val id: String = "",
    val nickname: String = "",
    val avatarUrl: String? = null,
    val status: Int = 0,
    // 字段缺失时默认为 false
    val isInGroupChat: Boolean = false,
    val isInStarDream: Boolean = false,
)
