package com.calnonia.yuliyuli.data.bean

import kotlinx.serialization.Serializable

/**
 * Feed character brief.
 */
@Serializable
data class FeedCharacterBriefVo(
    @Serializable(FlexibleLongSerializer::class) val characterId: Long = 0,
    val name: String = "",
    val avatar: String? = null,
)
