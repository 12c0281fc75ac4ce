/*
 * Serializable participant record decoded with kotlinx.serialization, routing the id and level
 * through custom serializers.
 */
package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Decoding fails without characterId; other fields default to null.
 */
@Keep
@Serializable
data class StarDreamParticipant(
    @Serializable(with = FlexibleLongSerializer::class)
    val characterId: Long,
    val name: String? = null,
    val avatarUrl: String? = null,
    val featureDescription: String? = null,
    val occupation: String? = null,
    @Serializable(with = FlexibleNullableIntSerializer::class)
    val majorLevel: Int? = null,
)
