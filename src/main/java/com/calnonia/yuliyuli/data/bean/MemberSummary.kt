/*
 * Holds the member service center summary decoded with kotlinx.serialization, with every field
 * nullable and defaulted so absent keys still decode. The helper methods pick between current
 * fields and deprecated ones to give one non-null value.
 */
package com.calnonia.yuliyuli.data.bean

import kotlinx.serialization.Serializable

/**
 * 会员服务中心汇总
 */
@Serializable
data class MemberSummary(
    val statusDisplay: Int? = 0,
    @Serializable(with = MemberExpireTimeSerializer::class)
    val expireTime: String? = null,
    val remainingSmsCount: Int? = 0,
    val todaySmsClaimed: Int? = 0,
    val status: Int? = 0,
    val statusText: String? = null,
    val expireTimeMs: Long? = 0,
    val summaryText: String? = null,
    val summaryAccentText: String? = null,
    val remainingConversationCount: Int? = 0,
    val frozenConversationCount: Int? = 0,
    val remainingStarDreamFreeCount: Int? = 0,
    val frozenStarDreamFreeCount: Int? = 0,
    val dailyClaimAvailable: Boolean? = false,
    val dailyClaimCount: Int? = 0,
    val frozenClearTimeMs: Long? = 0,
    val frozenDaysLeft: Long? = 0,
    val firstOpen: Boolean? = false,
    val autoRenewOn: Boolean? = false,
    val activeSource: String? = null,
    val memberCardMainText: String? = null,
    val memberCardSubText: String? = null,
    val memberCardActionText: String? = null,
    val memberCenterStatusText: String? = null,
    val dailyQuotaTitle: String? = null,
    val dailyQuotaDesc: String? = null,
    val dailyClaimButtonText: String? = null,
    val frozenHintText: String? = null,
    val renewButtonText: String? = null,
    val starDreamPresetFreeText: String? = null,
    val starDreamPresetLockedText: String? = null,
    val memberCenterLink: String? = null,
    @Deprecated("兼容旧字段")
    val frozenSmsCount: Int? = null,
    @Deprecated("兼容旧字段")
    val frozenClearDaysRemaining: Int? = null,
) {
    // frozenConversationCount defaults to 0, not null, so the deprecated frozenSmsCount is read
    // only when the payload sends frozenConversationCount as explicit null.
    fun getEffectiveFrozenCount(): Int = frozenConversationCount ?: frozenSmsCount ?: 0
    // For example, frozenDaysLeft 5000 becomes null and 0 fails the positive check, so both fall
    // back to frozenClearDaysRemaining, while 12 returns 12.
    fun getEffectiveFrozenDaysLeft(): Int {
        // frozenDaysLeft 超过 3650（约 10 年）时忽略
        val v1 = frozenDaysLeft?.takeIf { it <= 3650L }?.toInt()
        // Zero or negative values are treated as unset, not as a real remaining count.
        if (v1 != null && v1 > 0) return v1
        // 否则取 frozenClearDaysRemaining
        return frozenClearDaysRemaining ?: 0
    }
    // Because status defaults to 0, statusDisplay matters only when status arrives as explicit
    // null.
    fun getEffectiveStatus(): Int {
        // 优先取 status，statusDisplay 作为兜底
        return status ?: statusDisplay ?: 0
    }
}
