/*
 * Holds one map region decoded from JSON with kotlinx.serialization: image references, an outline
 * of points, two flags and its texts.
 */
package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Every property has a default, so absent keys decode to it; the timestamp accepts "updatedAt" or
 * "updateAt".
 */
@Keep
@Serializable
data class PlanetRegion(
    @Serializable(with = FlexibleLongSerializer::class)
    val id: Long = 0L,
    val name: String = "",
    val regionMapImage: String = "",
    val regionThumbnail: String = "",
    val mapShape: List<NormalizedPoint> = emptyList(),
    val isDefault: Boolean = false,
    val enabled: Boolean = false,
    val description: String = "",
    val englishName: String = "",
    @Serializable(with = FlexibleLongSerializer::class)
    @JsonNames("updatedAt", "updateAt")
    val updateAt: Long = 0L
)
