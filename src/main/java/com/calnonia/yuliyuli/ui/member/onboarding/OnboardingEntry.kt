package com.calnonia.yuliyuli.ui.member.onboarding

/**
 * 轻量角色信息。
 */
data class OnboardingEntry(
    val characterId: Long,
    val characterName: String,
    val avatarUrl: String,
    val slogan: String,
)
