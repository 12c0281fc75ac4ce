/*
 * Holds one planet location decoded from JSON by kotlinx.serialization, with its point, region and
 * default flag.
 */
package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Absent keys fall back to the defaults below, and any key in a JsonNames list fills that
 * property.
 */
@Keep
@Serializable
data class PlanetLocationDetail(
    val id: Long = 0,
    val name: String = "",
    @JsonNames("englishName", "english_name", "nameEn", "name_en", "enName", "en_name", "locationEnglishName", "location_english_name")
    val englishName: String? = null,
    @JsonNames("intro", "introduction", "description", "intelligence", "brief", "intelligence_intro")
    val intro: String? = null,
    val location: NormalizedPoint? = null,
    val isDefault: Boolean = false,
    val planetId: Long = 0,
    val regionId: Long = 0,
    val regionName: String = ""
)
