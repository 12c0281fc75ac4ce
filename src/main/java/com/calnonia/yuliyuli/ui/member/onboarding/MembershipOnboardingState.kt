/*
 * Immutable view state for membership onboarding. CityIntent and OnboardingStateReducer never
 * change it in place; they return updated copies through copy.
 */
package com.calnonia.yuliyuli.ui.member.onboarding

import member.model.BackendMembershipPlanDto
import member.model.MemberBenefit
import mvi.ViewState

/**
 * By default products are still loading, no plans are listed, plan index 0 is selected and no
 * purchase is running.
 */
data class MembershipOnboardingState(
    val characterName: String = "",
    val characterSlogan: String = "",
    val heroImageUrl: String = "",
    val characterId: Long = 0L,
    val memberCardHelpH5Url: String? = null,
    val memberServiceTermsH5Url: String? = null,
    val showCardCode: Boolean = false,
    val benefits: List<MemberBenefit> = emptyList(),
    val isLoadingProducts: Boolean = true,
    val planRows: List<MembershipOnboardingPlanRow> = emptyList(),
    val selectedPlanIndex: Int = 0,
    val purchaseInProgress: Boolean = false,
    val backendPlans: List<BackendMembershipPlanDto> = emptyList(),
    val isPlanChange: Boolean = false,
    val activeSubscriptionToken: String? = null,
    val activeSubscriptionProductId: String? = null
) : ViewState
