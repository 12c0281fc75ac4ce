/*
 * Carries a serializable character status change, and isInStarDream compares the status string
 * against the stardream constant.
 */
package com.calnonia.yuliyuli.pubsub.model.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * 角色状态变更推送。
 */
@Serializable
@Keep
data class ShortChatCharacterStatusPush(
    val sessionId: String = "",
    val characterId: Long = 0L,
    val status: String = "",
    val updatedAt: Long = 0L
) {
    /**
     * The match is exact and case-sensitive, so "normal", empty or unknown values give false.
     */
    fun isInStarDream(): Boolean = status == STATUS_STARDREAM

    companion object {
        const val MESSAGE_NAME = "ShortChatCharacterStatusPush"
        const val STATUS_NORMAL = "normal"
        const val STATUS_STARDREAM = "stardream"
    }
}
