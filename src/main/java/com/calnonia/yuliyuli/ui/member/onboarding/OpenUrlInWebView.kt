/*
 * Onboarding message asking for the given URL to open in a web view.
 */
package com.calnonia.yuliyuli.ui.member.onboarding

data class OpenUrlInWebView(val url: String) : OnboardingBase()
