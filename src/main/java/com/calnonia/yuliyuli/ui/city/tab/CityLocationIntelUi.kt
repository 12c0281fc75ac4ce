/*
 * Display texts for one location's encyclopedia panel: local name, English name and introduction.
 */
package com.calnonia.yuliyuli.ui.city.tab

data class CityLocationIntelUi(
    val locationName: String,
    val englishName: String,
    val intro: String,
)
