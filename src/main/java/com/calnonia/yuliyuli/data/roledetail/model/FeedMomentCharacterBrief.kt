package com.calnonia.yuliyuli.data.roledetail.model

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

/**
 * 动态文案中可能出现的「被提及角色」简要信息（服务端返回，兼容旧数据 optional）
 */
@Serializable
@Keep
data class FeedMomentCharacterBrief(
    val characterId: Long = 0L,
    val name: String = "",
    val avatar: String? = null
)
