package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * 星梦冷却/限额信息。
 */
@Keep
@Serializable
data class StarDreamInviteLimitVo(
    val todayInviteCount: Int = 0,
    val maxPerDay: Int = 8,
    val rejectCooldownUntil: Long = 0,
    val completeCooldownUntil: Long = 0,
)
