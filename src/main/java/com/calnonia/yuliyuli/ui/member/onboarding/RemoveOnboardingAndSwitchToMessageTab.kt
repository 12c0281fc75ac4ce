/*
 * Onboarding message with optional first-open flag, conversation count and dream count.
 */
package com.calnonia.yuliyuli.ui.member.onboarding

data class RemoveOnboardingAndSwitchToMessageTab(
    val firstOpen: Boolean?,
    val conversationCount: Int?,
    val dreamCount: Int?
) : OnboardingBase()
