/*
 * Describes an invitation card message decoded with kotlinx.serialization; every field defaults to
 * an empty string, so absent keys decode without error.
 */
package com.calnonia.yuliyuli.pubsub.model.bean.content

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class InvitationCard(
    val characterName: String = "",
    val eventName: String = "",
    val status: String = "",
    val imageUrl: String = "",
    val targetName: String = "",
    val targetAvatar: String = "",
    val targetDesc: String = "",
    val invitationId: String = "",
    val inviteStatus: String = "" // accepted, rejected, expired
) {
    /**
     * Matching is exact and case-sensitive, so an empty or unknown inviteStatus makes all three
     * flags false.
     */
    val isAccepted get() = inviteStatus == "accepted"
    val isRejected get() = inviteStatus == "rejected"
    val isExpired get() = inviteStatus == "expired"

    companion object {
        const val MESSAGE_NAME = "InvitationCard"
    }
}
