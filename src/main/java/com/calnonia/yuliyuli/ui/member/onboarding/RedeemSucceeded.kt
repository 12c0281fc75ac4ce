/*
 * Onboarding action for a successful redeem; all four of its fields are nullable, so any may be
 * absent.
 */
package com.calnonia.yuliyuli.ui.member.onboarding

internal data class RedeemSucceeded(
    /** 赠送会员天数 */
    val grantedMemberDays: Int?,
    val firstOpen: Boolean?,
    /** 对话总量 */
    val conversationCount: Int?,
    /** 梦境总量 */
    val dreamCount: Int?,
) : OnboardingAction()
