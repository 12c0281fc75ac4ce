package com.calnonia.yuliyuli.ui.roledetail

/** 单条已解锁关系。 */
data class UnlockedRelationshipItem(
    val itemId: String,
    val avatarUrl: String,
    val name: String,
    val relationTag: String?,
    val description: String,
    val hasRelationChange: Boolean,
)
