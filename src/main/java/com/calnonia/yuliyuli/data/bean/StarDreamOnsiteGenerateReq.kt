package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * 在地点实时生成请求体。
 *
 * @property characterId 角色 ID。
 * @property locationId 地点 ID。
 */
@Serializable
@Keep
data class StarDreamOnsiteGenerateReq(
    val characterId: Long,
    val locationId: String
)
