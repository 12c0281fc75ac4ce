/*
 * Holds a character's detail record as decoded by kotlinx.serialization. Every property has a
 * default, so absent keys decode to an empty string, an empty list or null instead of failing, and
 * nested types carry custom info, user relations, star dream data, feed pages and albums. @Keep
 * stops shrinking tools from stripping the class.
 */
package com.calnonia.yuliyuli.data.roledetail.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
@Keep
data class RoleDetailData(
    val id: String = "",
    val nickname: String = "",
    val gender: Int? = null,
    val oneLineIntro: String? = null,
    val tags: List<String> = emptyList(),
    val introduction: String? = null,
    val publicBio: String? = null,
    val planetId: String? = null,
    val planetName: String? = null,
    val regionId: String? = null,
    val regionName: String? = null,
    val locationId: String? = null,
    val locationName: String? = null,
    val mbti: String? = null,
    val occupation: String? = null,
    val avatarUrl: String? = null,
    val backgroundImageUrl: String? = null,
    val customInfo: List<RoleCustomInfoItem> = emptyList(),
    val genreTags: List<String> = emptyList(),
    val majorLevel: Int? = null,
    val majorLevelName: String? = null,
    val digitalLevel: Int? = null,
    val unlockedPhotoCount: Int? = null,
    @JsonNames("creator_id")
    val creatorId: String? = null,
    @JsonNames("creator_nickname")
    val creatorNickname: String? = null,
    val userCharacterRelations: List<RoleUserCharacterRelation> = emptyList(),
    val lockedCharacterRelationCount: Int? = null,
    val currentStarDream: RoleCurrentStarDream? = null,
    val starDreamRecalls: RoleStarDreamRecallsPage? = null,
    val characterFeeds: CharacterFeedsPage? = null,
    val albums: RoleDetailAlbum? = null,
    @JsonNames("voice_preview_text")
    val voicePreviewText: String? = null,
)
