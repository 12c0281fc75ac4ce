/*
 * Models the two kinds of row in the interactions list as a sealed hierarchy, so the renderer's
 * when needs no else branch. Both kinds expose a string id. The list uses that id as its lazy item
 * key, so it must be unique across the loaded pages.
 */
package com.calnonia.yuliyuli.ui.interactive.model

/** One row of the "my interactions" list; id keys the row and the read marking. */
sealed class InteractiveItem {
    abstract val id: String
}

/** Kind of an action row. */
enum class InteractiveActionType {
    MentionInMoment,
    ReplyToComment,
    Unknown,
}

/** Someone mentioned me in a moment or replied to my comment; opens the feed. */
data class ActionInteractiveItem(
    override val id: String,
    val feedId: Long,
    val commentId: Long?,
    val actorAvatarUrl: String,
    val actorName: String,
    val timeText: String,
    val actionType: InteractiveActionType,
    val title: String,
    val summary: String,
) : InteractiveItem()

/** A character relation changed; opens the character's page. */
data class InteractiveRelationMessage(
    override val id: String,
    val noticeId: String,
    val characterId: String,
    val toCharacterId: String,
    val fromRoleAvatarUrl: String,
    val toRoleAvatarUrl: String,
    val noticeText: String,
    val timeText: String,
    val read: Boolean,
) : InteractiveItem()
