package com.calnonia.yuliyuli.data.message.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * 会话详情
 */
@Serializable
@Keep
data class SessionDetail(
    val identify: UserIdentify = UserIdentify(),
    val modelInfo: ModelInfo = ModelInfo(),
    val character: CharacterInfo = CharacterInfo(),
    val inspirationReplies: List<String>? = null,
    val showInteractionSwitch: Boolean = false,
    val interactionEnabled: Boolean = false,
    val likabilityInfo: FavorabilityInfo? = null,
)
