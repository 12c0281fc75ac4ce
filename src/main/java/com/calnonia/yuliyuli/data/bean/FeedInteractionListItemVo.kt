/*
 * Models one feed interaction entry decoded by kotlinx.serialization; every property has a
 * default, so any key may be absent.
 */
package com.calnonia.yuliyuli.data.bean

import kotlinx.serialization.Serializable

/**
 * Absent feedId or pushedAt decode to 0; absent commentId or read stay null.
 */
@Serializable
data class FeedInteractionListItemVo(
    val type: String = "",
    @Serializable(with = FlexibleLongSerializer::class)
    val feedId: Long = 0,
    @Serializable(with = FlexibleNullableLongSerializer::class)
    val commentId: Long? = null,
    val character: FeedCharacterBriefVo? = null,
    val summary: String = "",
    @Serializable(with = FlexibleLongSerializer::class)
    val pushedAt: Long = 0L,
    val createdAt: String = "",
    val read: Boolean? = null,
    val roleRelation: RoleRelationUpgradeInteractionVo? = null,
)
