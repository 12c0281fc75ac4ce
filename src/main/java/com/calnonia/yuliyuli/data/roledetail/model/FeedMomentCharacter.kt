package com.calnonia.yuliyuli.data.roledetail.model

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

/**
 * 影映星旅动态所属「本次对话角色」信息（服务端镜像字段）
 */
@Serializable
@Keep
data class FeedMomentCharacter(
    val characterId: Long = 0L,
    val name: String = "",
    val avatar: String? = null,
    val isStarDreaming: Boolean = false
)
