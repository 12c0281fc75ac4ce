/*
 * Onboarding event carrying the URL of the terms page to open.
 */
package com.calnonia.yuliyuli.ui.member.onboarding

data class ClickOpenTermsH5(val url: String) : MemberOnboardingEvent()
