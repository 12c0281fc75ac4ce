package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * 星球摘要
 *
 * 字段说明：
 * - id: 星球唯一标识
 * - name: 名称
 * - image: 星球图片
 * - worldviewSummary: 世界观简介
 * - comingSoon: 是否"敬请期待"
 * - isDefault: 是否为默认星球
 * - englishName: 英文名
 */
@Serializable
@Keep
data class PlanetSummary(
    @Serializable(with = FlexibleLongSerializer::class)
    val id: Long = 0L,
    val name: String = "",
    val image: String = "",
    val worldviewSummary: String = "",
    val comingSoon: Boolean = false,
    val isDefault: Boolean = false,
    val englishName: String = "",
)
