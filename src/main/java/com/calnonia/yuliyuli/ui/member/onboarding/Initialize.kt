/*
 * Onboarding action carrying a character's id, name, slogan and hero image URL.
 */
package com.calnonia.yuliyuli.ui.member.onboarding

internal data class Initialize(
    val characterId: Long,
    val characterName: String,
    val characterSlogan: String,
    val heroImageUrl: String,
) : OnboardingAction()
