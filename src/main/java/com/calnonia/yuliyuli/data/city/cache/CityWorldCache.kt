/*
 * Serializable cache snapshot that bundles planets, the regions of each planet, map sessions,
 * region characters and one optional planet id.
 */
package com.calnonia.yuliyuli.data.city.cache

import androidx.annotation.Keep
import com.calnonia.yuliyuli.data.bean.PlanetSummary
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding input that lacks any key still yields an instance.
 */
@Serializable
@Keep
data class CityWorldCache(
    val planets: List<PlanetSummary> = emptyList(),
    val planetRegions: List<PlanetRegionsEntry> = emptyList(),
    val lastPlanetId: Long? = null,
    val planetMapSessions: List<PlanetMapSessionEntry> = emptyList(),
    val regionCharacters: List<RegionCharactersCacheEntry> = emptyList(),
)
