/*
 * Holds one character and the planet, region and location it belongs to, decoded from JSON with
 * kotlinx.serialization. Every property has a default, so a key missing from the input takes that
 * default instead of failing the decode. @Keep stops code shrinking from removing or renaming the
 * class or its members.
 */
package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import com.calnonia.yuliyuli.data.roledetail.model.RoleCurrentStarDream
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@OptIn(ExperimentalSerializationApi::class)
@Serializable
@Keep
data class RegionCharacter(
    val id: Long = 0,
    val nickname: String = "",
    @JsonNames("avatar_url")
    val avatarUrl: String? = null,
    @JsonNames("half_body_image_url", "half_body_image", "halfBodyImage", "portraitUrl", "portrait_url", "standImageUrl", "stand_image_url")
    val halfBodyImageUrl: String? = null,
    @JsonNames("background_image_url", "backgroundImage", "background_image")
    val backgroundImageUrl: String? = null,
    val introduction: String? = null,
    val planetId: Long? = null,
    val regionId: Long? = null,
    val locationId: Long? = null,
    val planetName: String? = null,
    val regionName: String? = null,
    val locationName: String? = null,

    val gender: Int? = null,
    val mbti: String? = null,
    val occupation: String? = null,
    val digitalLevel: Int? = null,
    val majorLevel: Int? = null,
    val majorLevelName: String? = null,
    val oneLineIntro: String? = null,

    val isSelected: Boolean? = null,
    val status: Int? = null,
    val currentStarDream: RoleCurrentStarDream? = null,
    val starDreamEvent: StarDreamEvent? = null,
    val mockCanGenerateStarDream: Boolean = true
)
