/*
 * Holds the detail of one star dream as decoded by kotlinx.serialization, covering ids, scene
 * text, timing values, character lists, participants and the current preset. Every property has a
 * default, so keys missing from the input decode to 0 for starDreamId, empty lists or null rather
 * than failing. The Long and Int fields, characterIds and participantCharacterIds are read through
 * the custom serializers named on them. The nested participants and currentPreset are decoded by
 * their own types.
 */
package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Keep stops R8 or ProGuard from removing or renaming this class and its members. Because
 * starDreamId defaults to 0 rather than null, callers cannot tell a missing id from a real zero by
 * its type alone.
 */
@Keep
@Serializable
data class StarDreamDetail(
    @Serializable(with = FlexibleLongSerializer::class) val starDreamId: Long = 0L,
    val eventId: String? = null,
    val sessionId: String? = null,
    @Serializable(with = FlexibleNullableIntSerializer::class) val userCharacterRelationLevel: Int? = null,
    val stardreamPartyType: String? = null,
    val title: String? = null,
    @Serializable(with = FlexibleLongListSerializer::class) val characterIds: List<Long> = emptyList(),
    val characterNames: List<String> = emptyList(),
    val avatarUrls: List<String>? = null,
    val status: String? = null,
    val userPlayStatus: String? = null,
    val primaryActionText: String? = null,
    @Serializable(with = FlexibleNullableLongSerializer::class) val lastMessageAt: Long? = null,
    @Serializable(with = FlexibleNullableLongSerializer::class) val createdAt: Long? = null,
    @Serializable(with = FlexibleNullableLongSerializer::class) val endTime: Long? = null,
    val expireHintText: String? = null,
    val intro: String? = null,
    val sceneOverview: String? = null,
    val openingText: String? = null,
    val locationId: String? = null,
    val locationName: String? = null,
    val sceneLocation: String? = null,
    val backgroundImageUrl: String? = null,
    @Serializable(with = FlexibleNullableLongSerializer::class) val startAt: Long? = null,
    @Serializable(with = FlexibleNullableLongSerializer::class) val expireAt: Long? = null,
    val participants: List<StarDreamParticipant> = emptyList(),
    val type: String? = null,
    val timeSlot: String? = null,
    @Serializable(with = FlexibleNullableLongSerializer::class) val mainCharacterId: Long? = null,
    @Serializable(with = FlexibleLongListSerializer::class) val participantCharacterIds: List<Long> = emptyList(),
    val sceneDesc: String? = null,
    val clickIntro: String? = null,
    val participationStatus: String? = null,
    val cardTitle: String? = null,
    val inviterName: String? = null,
    val eventName: String? = null,
    val description: String? = null,
    val displayTitle: String? = null,
    val currentPreset: StarDreamPreset? = null,
)
