/*
 * Holds one star-dream event as a plain data record, with its identity, scene text, location,
 * participants, display strings and optional start and expiry times. Every property has a default,
 * so kotlinx.serialization can decode payloads that leave fields out: missing strings become
 * empty, lists empty, mainCharacterId zero and optional fields null.
 */
package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class StarDreamEvent(
    val eventId: String = "",
    val type: String = "",
    val timeSlot: String? = null,
    val mainCharacterId: Long = 0,
    val participantCharacterIds: List<Long> = emptyList(),
    val sceneDesc: String = "",
    val clickIntro: String = "",
    val relatedFeedId: String? = null,
    val relationStage: String? = null,
    val locationId: String = "",
    val locationName: String? = null,
    val sceneLocation: String? = null,
    val participationStatus: String = "",
    val cardTitle: String? = null,
    val inviterName: String? = null,
    val eventName: String? = null,
    val description: String? = null,
    val avatarUrls: List<String> = emptyList(),
    val participants: List<StarDreamParticipant> = emptyList(),
    val backgroundImageUrl: String? = null,
    val startAt: Long? = null,
    val expireAt: Long? = null,
    val expireHintText: String? = null,
    val primaryActionText: String? = null,
    val starDreamId: Long? = null,
    val displayTitle: String? = null,
    val sceneOverview: String? = null,
    val openingText: String? = null,
    val regionId: String? = null
)
