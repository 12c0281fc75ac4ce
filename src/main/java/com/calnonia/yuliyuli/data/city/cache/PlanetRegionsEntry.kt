/*
 * Serializable pairing of one planet id with that planet's region list.
 */
package com.calnonia.yuliyuli.data.city.cache

import androidx.annotation.Keep
import com.calnonia.yuliyuli.data.bean.PlanetRegion
import kotlinx.serialization.Serializable

/**
 * Input without a regions key decodes to an empty list.
 */
@Serializable
@Keep
data class PlanetRegionsEntry(
    val planetId: Long,
    val regions: List<PlanetRegion> = emptyList(),
)
