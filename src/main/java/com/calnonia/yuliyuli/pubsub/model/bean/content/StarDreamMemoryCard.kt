/*
 * Serializable memory card for a star dream session, listing its participants with names and
 * avatars.
 */
package com.calnonia.yuliyuli.pubsub.model.bean.content

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class StarDreamMemoryCard(
    val sessionId: String = "",
    val starDreamId: Long? = null,
    val eventName: String = "",
    val participants: List<Participant> = emptyList(),
    val backgroundImageUrl: String = "",
    val primaryActionText: String = "",
) {
    companion object {
        /**
         * Name identifying this message type.
         */
        const val MESSAGE_NAME = "StarDreamMemoryCard"
    }

    /**
     * Every participant field has a default, so any may be missing.
     */
    @Serializable
    @Keep
    data class Participant(
        val characterId: Long = 0L,
        val name: String = "",
        val avatarUrl: String = "",
    )
}
