package member.model

import kotlinx.serialization.Serializable

/**
 * 会员状态响应
 */
@Serializable
data class MemberStatusResponse(
    val status: Int = 0,
    val statusText: String = "",
    val summaryText: String = "",
    val summaryAccentText: String = "",
    val expireTimeMs: Long = 0,
    /** 聊天次数 - 可用（未冻结） */
    val remainingConversationCount: Int = 0,
    /** 聊天次数 - 冻结 */
    val frozenConversationCount: Int = 0,
    /** 星梦限免次数 - 可用 */
    val remainingStarDreamFreeCount: Int = 0,
    /** 星梦限免次数 - 冻结 */
    val frozenStarDreamFreeCount: Int = 0,
    /** 每日领取是否可领 */
    val dailyClaimAvailable: Boolean = false,
    val dailyClaimCount: Int = 0,
    val frozenClearTimeMs: Long = 0,
    /** 是否首次进入 */
    val firstOpen: Boolean = false,
    val firstShellBonus: Int = 0,
    val shellAvailableBalance: String = "",
    val autoRenewOn: Boolean = false,
    val activeSource: String = "",
    val roleName: String? = null,
    val roleAvatarUrl: String? = null,
    val roleBackgroundImageUrl: String? = null,
    val memberCardMainText: String = "",
    val memberCardSubText: String = "",
    val memberCardActionText: String = "",
    val memberCenterStatusText: String = "",
    val dailyQuotaTitle: String = "",
    val dailyQuotaDesc: String = "",
    val dailyClaimButtonText: String = "",
    val frozenHintText: String = "",
    val renewButtonText: String = "",
    val starDreamPresetFreeText: String = "",
    val starDreamPresetLockedText: String = "",
    val frozenDaysLeft: Long = 0,
    val lastActiveCharacterName: String? = null,
    val lastActiveCharacterAvatar: String? = null,
    val lastActiveCharacterHero: String? = null,
    val needPopup: Boolean = true
)
