/*
 * Serializable record pairing an id and name with a NormalizedPoint and a default flag; absent
 * fields use the declared defaults.
 */
package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PlanetLocation(
    val id: Long = 0,
    val name: String = "",
    val location: NormalizedPoint = NormalizedPoint(),
    val isDefault: Boolean = false
)
