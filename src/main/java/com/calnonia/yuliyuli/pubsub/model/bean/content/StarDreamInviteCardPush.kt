/*
 * Holds a decoded invite-card push and turns it into an InvitationCard for display. Every property
 * has a default, so JSON that lacks a key still decodes. isExpired checks the expiry time, and
 * toInvitationCard picks fallback values for the title, avatar and status.
 */
package com.calnonia.yuliyuli.pubsub.model.bean.content

import androidx.annotation.Keep
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * 星梦邀请卡载荷。
 */
@Serializable
@Keep
data class StarDreamInviteCardPush(
    val inviteId: String = "",
    val sessionId: String = "",
    val starDreamPartyType: String? = null,
    val characterId: Long = 0L,
    val trigger: Boolean = true,
    val cardTitle: String = "",
    val inviterName: String = "",
    val eventName: String = "",
    val sceneLocation: String = "",
    val sceneGoal: String = "",
    val description: String = "",
    val avatarUrls: List<String> = emptyList(),
    val backgroundImageUrl: String = "",
    val expireAt: Long = 0L,
    val expireHintText: String = "",
    val primaryActionText: String = "",
    val secondaryActionText: String = "",
    val participants: List<Participant> = emptyList(),
    val shortChatSessionId: String = "",
    val actionable: Boolean = false,
    val inviteStatus: String = "",
    val inviteStatusText: String = ""
) {

    /**
     * An expireAt of zero or less means the card never expires. Otherwise it is compared with the
     * wall clock in milliseconds.
     */
    val isExpired: Boolean
        get() = expireAt > 0 && System.currentTimeMillis() > expireAt

    /**
     * 将卡片载荷映射为 [InvitationCard]。
     */
    fun toInvitationCard(): InvitationCard {
        // Text that is only whitespace counts as absent. For example, eventName "  " with
        // cardTitle "Party" gives "Party".
        val resolvedTitle = eventName.trim().takeIf { it.isNotEmpty() }
            ?: cardTitle.trim().takeIf { it.isNotEmpty() }
            ?: DEFAULT_INVITATION_TITLE
        // The first participant's avatar wins unless it is blank. Next comes the first of
        // avatarUrls, then an empty string.
        val hostAvatar = participants.firstOrNull()?.avatarUrl?.takeIf { it.isNotBlank() }
            ?: avatarUrls.firstOrNull().orEmpty()
        // The display text wins over the raw status, and trigger only decides when both are empty.
        val resolvedStatus = when {
            inviteStatusText.isNotEmpty() -> inviteStatusText
            inviteStatus.isNotEmpty() -> inviteStatus
            trigger -> "active"
            else -> "expired"
        }

        // The arguments are positional, so their order must follow InvitationCard's constructor.
        // sceneLocation is used only when description is empty.
        return InvitationCard(
            inviterName,
            resolvedTitle,
            resolvedStatus,
            backgroundImageUrl,
            inviterName,
            hostAvatar,
            description.ifEmpty { sceneLocation },
            inviteId,
            inviteStatus
        )
    }

    @OptIn(ExperimentalSerializationApi::class)
    @Serializable
    @Keep
    data class Participant(
        val characterId: Long = 0L,
        @JsonNames("characterName")
        val characterName: String = "",
        val avatarUrl: String = ""
    )

    companion object {
        const val MESSAGE_NAME = "StarDreamInviteCardPush"

        private const val DEFAULT_INVITATION_TITLE = "星梦邀请"
    }
}
