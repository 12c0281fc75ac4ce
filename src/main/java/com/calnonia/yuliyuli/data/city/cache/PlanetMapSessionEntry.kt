package com.calnonia.yuliyuli.data.city.cache

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/** 用户在某星球地图上的最近浏览状态 */
@Serializable
@Keep
data class PlanetMapSessionEntry(
    val planetId: Long,
    val lastRegionId: Long? = null,
    val lastLocationByRegion: List<RegionLocationCacheEntry> = emptyList(),
)
