/*
 * Serializable region id paired with an optional last location id, null by default.
 */
package com.calnonia.yuliyuli.data.city.cache

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class RegionLocationCacheEntry(
    val regionId: Long,
    val lastSelectedLocationId: Long? = null,
)
