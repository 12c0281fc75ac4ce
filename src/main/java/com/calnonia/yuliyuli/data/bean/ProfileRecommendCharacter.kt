/*
 * Serializable record of one recommended character: absent locationName or slogan decode as null,
 * absent tags as an empty list, while matchScore and the other fields are required.
 */
package com.calnonia.yuliyuli.data.bean

import kotlinx.serialization.Serializable

@Serializable
data class ProfileRecommendCharacter(
    val characterId: Long,
    val characterName: String,
    val avatar: String,
    val locationName: String? = null,
    val tags: List<String> = emptyList(),
    val slogan: String? = null,
    val matchScore: Int
)
