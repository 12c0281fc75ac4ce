/*
 * Extension functions turning optional character and weather fields into trimmed display strings,
 * yielding an empty string when nothing remains.
 */
package com.calnonia.yuliyuli.data.bean

/**
 * 展示图 URL：优先 [RegionCharacter.backgroundImageUrl]，无则用 [RegionCharacter.avatarUrl]。
 */
fun RegionCharacter.displayFigureImageUrl(): String =
    backgroundImageUrl?.trim()?.takeIf { it.isNotEmpty() }
        ?: avatarUrl?.trim()
        ?: ""

/**
 * 介绍文案：优先 [RegionCharacter.oneLineIntro]，无则用 [RegionCharacter.introduction]，都为空时为 ""。
 */
fun RegionCharacter.displayIntro(): String =
    oneLineIntro?.trim()?.takeIf { it.isNotEmpty() }
        ?: introduction?.trim()
        ?: ""

/**
 * 将 [TimeWeather.weather.iconBaseUri] 转为可请求的 SVG 地址。
 */
fun TimeWeather.weatherIconSvgUrl(): String {
    // Trailing slashes go first, so "x/rain/" yields "x/rain.svg"; an existing ".svg" suffix in
    // any letter case is kept as is.
    val base = weather.iconBaseUri.trim().trimEnd('/')
    if (base.isEmpty()) return ""
    return if (base.endsWith(".svg", ignoreCase = true)) base else "$base.svg"
}
