/*
 * Holds a role relation upgrade popup payload decoded with kotlinx.serialization, and derives the
 * target role, jump character and notice IDs from its raw string fields; every field has a
 * default, so missing keys still decode.
 */
package com.calnonia.yuliyuli.data.message.model

import androidx.annotation.Keep
import com.calnonia.yuliyuli.data.bean.FlexibleStringSerializer
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class RoleRelationUpgradePopupVo(
    @Serializable(with = FlexibleStringSerializer::class)
    val noticeId: String = "",
    @Serializable(with = FlexibleStringSerializer::class)
    val relationStateId: String = "",
    @Serializable(with = FlexibleStringSerializer::class)
    val fromRoleId: String = "",
    @Serializable(with = FlexibleStringSerializer::class)
    val toRoleId: String = "",
    val fromRoleName: String = "",
    val toRoleName: String = "",
    val fromRoleAvatarUrl: String = "",
    val toRoleAvatarUrl: String = "",
    val oldTagKey: String = "",
    val newTagKey: String = "",
    val oldTagName: String = "",
    val newTagName: String = "",
    val noticeText: String = "",
    val primaryActionText: String = "",
    @Serializable(with = FlexibleStringSerializer::class)
    val createdAtMillis: String = "",
    @Serializable(with = FlexibleStringSerializer::class)
    val jumpCharacterId: String = "",
    @Serializable(with = FlexibleStringSerializer::class)
    val highlightTargetRoleId: String = "",
    val actionUrl: String? = null
) {
    /**
     * Falls back to toRoleId only when highlightTargetRoleId is blank, and trims after choosing,
     * so " 7 " yields "7".
     */
    fun targetRoleId(): String = highlightTargetRoleId.ifBlank { toRoleId }.trim()

    fun jumpCharacterIdLong(): Long {
        // Empty or "0" counts as absent, so jumpCharacterId "0" with fromRoleId "42" gives 42; a
        // non-numeric value also falls through, and 0L means neither parsed.
        return jumpCharacterId.trim().takeIf { it.isNotEmpty() && it != "0" }?.toLongOrNull()
            ?: fromRoleId.trim().takeIf { it.isNotEmpty() && it != "0" }?.toLongOrNull()
            ?: 0L
    }

    fun validNoticeId(): String? {
        // Yields the trimmed ID, or null when it is blank or "0".
        return noticeId.trim().takeIf { it.isNotEmpty() && it != "0" }
    }
}
