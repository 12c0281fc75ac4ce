/*
 * Serializable record of the characters cached for one region, keyed by both planet id and region
 * id.
 */
package com.calnonia.yuliyuli.data.city.cache

import androidx.annotation.Keep
import com.calnonia.yuliyuli.data.bean.RegionCharacter
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class RegionCharactersCacheEntry(
    val planetId: Long,
    val regionId: Long,
    val characters: List<RegionCharacter> = emptyList(),
)
