package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * 切换星梦请求
 */
@Serializable
@Keep
data class StarDreamSwitchReq(
    val oldStarDreamId: Long,
    val farewellReasonCode: String? = null,
    val newInviteSource: String,
    val newCharacterIds: List<Long>? = null,
    val newSceneGoal: String? = null,
    val newSceneLocation: String? = null,
    val chatSessionId: String? = null,
    val mapEventId: String? = null,
    val inviteId: String? = null,
    val characterId: Long? = null,
    val locationId: String? = null
)
