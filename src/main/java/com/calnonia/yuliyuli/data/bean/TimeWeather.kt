package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * 时间天气信息
 */
@Serializable
@Keep
data class TimeWeather(
    val serverTime: Long = 0L,
    val weather: WeatherInfo = WeatherInfo()
)
