/*
 * Serializable x and y coordinate pair; any missing field decodes as 0.0.
 */
package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class NormalizedPoint(
    val x: Double = 0.0,
    val y: Double = 0.0
)
