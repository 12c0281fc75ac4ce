/*
 * Serializable record of one named relation from a role to another character, with avatar,
 * description and flags.
 */
package com.calnonia.yuliyuli.data.roledetail.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so input missing any key still decodes.
 */
@Keep
@Serializable
data class RoleUserCharacterRelation(
    val relatedCharacterId: String = "",
    val relatedCharacterName: String = "",
    val relatedCharacterAvatarUrl: String? = null,
    val relationName: String = "",
    val relationDescription: String = "",
    val isLight: Int? = null,
    val roleRelationChangeHint: Boolean = false,
)
