package com.calnonia.yuliyuli.ui.member

/**
 * 试用机会体验会员入口参数
 */
data class TrialEntry(
    val characterId: Long,
    val characterName: String,
    val avatarUrl: String,
    val slogan: String
)
