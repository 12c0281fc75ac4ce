/*
 * Onboarding message carrying the text of a toast to show.
 */
package com.calnonia.yuliyuli.ui.member.onboarding

data class ShowToast(val message: String) : OnboardingBase()
