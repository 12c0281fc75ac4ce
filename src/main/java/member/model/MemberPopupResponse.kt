/*
 * Describes a membership popup payload as a single kotlinx-serializable data class of flags,
 * display texts, URLs, benefit and plan lists, optional role images and trial fields, with no
 * behaviour of its own.
 */
package member.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each one as optional when
 * decoding: a missing key becomes false, an empty string, an empty list, 0 or null. With the
 * default encodeDefaults setting, properties still equal to their defaults are left out when
 * encoding. As a result, an absent field and one sent with its default value encode the same way.
 */
@Serializable
data class MemberPopupResponse(
    val needPopup: Boolean = false,
    val title: String = "",
    val subtitle: String = "",
    val benefits: List<MemberBenefit> = emptyList(),
    val inactiveBenefits: List<MemberBenefit> = emptyList(),
    val plans: List<BackendMembershipPlanDto> = emptyList(),
    val defaultPlanCode: String = "",
    val subscribeAgreementText: String = "",
    val redeemCardText: String = "",
    val howToGetCardText: String = "",
    val cardHelpH5Url: String = "",
    val subscribeAgreementUrl: String = "",
    val closable: Boolean = false,
    val heroImageUrl: String = "",
    val showCardCode: Boolean = false,
    val cardCodePlaceholder: String = "",
    val redeemConfirmText: String = "",
    val firstSuccessTitle: String = "",
    val firstSuccessSubtitle: String = "",
    val firstSuccessBenefitText: String = "",
    val returningSuccessTitle: String = "",
    val returningSuccessSubtitle: String = "",
    val successButtonText: String = "",
    val currentPlanCode: String = "",
    val renewTitle: String = "",
    val autoRenewHint: String = "",
    val privilegeTitle: String = "",
    val roleName: String? = null,
    val roleAvatarUrl: String? = null,
    val roleBackgroundImageUrl: String? = null,
    val pageType: String = "",
    val trialEligible: Boolean = false,
    val trialDays: Int = 0,
    val trialClaimed: Boolean = false,
    val trialCtaText: String = "",
    val trialAgreementText: String = "",
    val trialBenefits: TrialBenefitsData? = null,
)
