package com.calnonia.yuliyuli.data.message.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * 按角色删除所有会话请求
 */
@Keep
@Serializable
data class DeleteAllSessionsByCharacterRequest(
    val characterId: Long,
    val sourceType: Int = 0,
)
