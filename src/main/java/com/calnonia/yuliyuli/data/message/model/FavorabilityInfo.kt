/*
 * Carries a favorability score, stage name and stage progress; all three have non-null defaults,
 * so missing JSON keys still decode.
 */
package com.calnonia.yuliyuli.data.message.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class FavorabilityInfo(
    val likabilityScore: Int = 0,          // 好感值
    val likabilityStageName: String = "",           // 好感等级
    val currentStageProgress: Float = 0f   // 好感进度
)
