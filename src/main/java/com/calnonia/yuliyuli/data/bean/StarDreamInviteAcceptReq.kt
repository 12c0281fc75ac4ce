/*
 * Builds the request body for accepting an invite. Every field is nullable and defaults to null,
 * so each caller fills only what applies. The companion factories produce the two request shapes:
 * one keyed by invite id, and one for map events.
 */
package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * 接受邀请请求。
 */
@Keep
@Serializable
data class StarDreamInviteAcceptReq(
    val inviteId: String? = null,
    val inviteSource: String? = null,
    val sceneLocation: String? = null,
    val sceneGoal: String? = null,
    val characterIds: List<Long>? = null,
    val chatSessionId: String? = null,
    val mapEventId: String? = null,
) {
    companion object {
        /**
         * Sets only inviteId, so every other field stays null.
         */
        fun forInvite(inviteId: String): StarDreamInviteAcceptReq =
            StarDreamInviteAcceptReq(inviteId = inviteId)

        /**
         * Fixes inviteSource to "map" and leaves inviteId null. The scene location and goal are
         * optional.
         */
        fun forMap(
            mapEventId: String,
            characterIds: List<Long>,
            sceneLocation: String? = null,
            sceneGoal: String? = null,
        ): StarDreamInviteAcceptReq = StarDreamInviteAcceptReq(
            inviteSource = "map",
            mapEventId = mapEventId,
            characterIds = characterIds,
            sceneLocation = sceneLocation,
            sceneGoal = sceneGoal,
        )
    }
}
