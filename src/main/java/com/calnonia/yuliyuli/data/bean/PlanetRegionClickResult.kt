/*
 * Holds an optional region id; a missing key decodes to null.
 */
package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PlanetRegionClickResult(
    val regionId: Long? = null
)
