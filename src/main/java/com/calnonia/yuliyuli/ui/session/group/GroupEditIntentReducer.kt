/*
 * Turns one group edit intent into a state transform, choosing the branch by an integer kind
 * rather than by the intent's class. Each branch casts source to the intent class it expects, so
 * kind must match the intent passed in. Kind 0 removes an invitee, 1 writes a field, 2 replaces
 * the invitees, and any other kind applies the init values.
 */
package com.calnonia.yuliyuli.ui.session.group

// State reducers for the intents of GroupEditViewModel.handleIntent, chosen by kind.
internal class GroupEditIntentReducer(private val source: GroupIntent, private val kind: Int) : (GroupEditState) -> GroupEditState {
    override operator fun invoke(x: GroupEditState): GroupEditState = when (kind) {
        0 -> run {
            val removal = source as RemoveInviteFriend
            x.copy(invitedUsers = x.invitedUsers.filterNot { it.id == removal.user.id })
        }
        1 -> run {
            val fieldResult = source as UpdateFieldResult
            when (fieldResult.type) {
                GroupFieldType.NAME -> x.copy(groupName = fieldResult.value)
                GroupFieldType.TOPIC -> x.copy(groupTopic = fieldResult.value)
            }
        }
        2 -> run {
            val invitedUpdate = source as UpdateInvitedFriends
            // Duplicates keep their first entry, e.g. ids a, b, a become a, b.
            x.copy(invitedUsers = invitedUpdate.users.distinctBy { it.id })
        }
        else -> run {
            val initIntent = source as InitFromIntent
            x.copy(
                isEditMode = initIntent.isEditMode,
                sessionId = initIntent.sessionId,
                groupName = initIntent.groupName,
                groupTopic = initIntent.groupTopic,
                invitedUsers = initIntent.members
            )
        }
    }
}
