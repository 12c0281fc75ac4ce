/*
 * Serializable weather record of an icon base URI and text, both defaulting to empty.
 */
package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class WeatherInfo(
    val iconBaseUri: String = "",
    val text: String = ""
)
