/*
 * Serializable character entry in which every field has a default, so any key may be missing.
 */
package com.calnonia.yuliyuli.data.bean

import kotlinx.serialization.Serializable

/**
 * A missing isOnShelf decodes as true, and a missing avatar decodes as null.
 */
@Serializable
data class RoleRelationCharacterVo(
    @Serializable(with = FlexibleStringSerializer::class)
    val characterId: String = "",
    val name: String = "",
    val avatar: String? = null,
    val isStarDreaming: Boolean = false,
    val isOnShelf: Boolean = true
)
