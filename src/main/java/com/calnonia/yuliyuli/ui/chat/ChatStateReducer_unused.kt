/*
 * Picks a ChatState transform by the receiver's opcode and returns a new copy of p1, which must be
 * a ChatState; any other p1 makes the cast throw. The opcodes fall into groups: identity reset
 * (0), memory card (7, 8, 10), overlay (9) and the group-member panel's load cycle (11 to 18).
 * Opcodes without a branch, such as 16, throw IllegalArgumentException naming the opcode.
 */
package com.calnonia.yuliyuli.ui.chat

// Opcodes of ChatStateReducer.kt that nothing in the tree constructs (moved whole, out of the build):
// they copy fields no ChatState has (user ids, memory card, overlay, group member panel).

internal fun ChatStateReducer.invokeUnusedOpcode(p1: Any?): Any? = when (opcode) {
        // Blanks the identity fields: user id 0, names "", avatars and characterId null.
        0 -> {
            val s = p1 as ChatState
            s.copy(
                currentUserId = 0L,
                currentUserAvatar = null,
                characterAvatar = null,
                currentUserName = "",
                characterName = "",
                characterId = null
            )
        }

        // Only sets the card visible; opcode 10 does exactly the same.
        7 -> {
            val s = p1 as ChatState
            s.copy(memoryCardVisible = true)
        }

        // Hides the card and nulls the card, participants and cover together, so nothing of the
        // previous card survives.
        8 -> {
            val s = p1 as ChatState
            s.copy(
                memoryCardVisible = false,
                memoryCard = null,
                memoryCardParticipants = null,
                memoryCardCover = null
            )
        }

        // All four overlay fields are cleared along with visibility.
        9 -> {
            val s = p1 as ChatState
            s.copy(
                overlayType = null,
                overlayTitle = null,
                overlayContent = null,
                overlayAction = null,
                overlayVisible = false
            )
        }

        10 -> (p1 as ChatState).copy(memoryCardVisible = true)

        // Closes the panel but keeps the loaded groupMembers; opcode 12 also empties them.
        11 -> {
            val s = p1 as ChatState
            s.copy(
                groupMembersVisible = false,
                groupMembersLoading = false,
                groupMembersLoadFailed = false
            )
        }

        12 -> {
            val s = p1 as ChatState
            s.copy(
                groupMembers = emptyList(),
                groupMembersVisible = false,
                groupMembersLoading = false,
                groupMembersLoadFailed = false
            )
        }

        // Starts a reload and clears the failure flag, leaving the list and visibility alone;
        // opcode 14 is identical.
        13 -> {
            val s = p1 as ChatState
            s.copy(groupMembersLoading = true, groupMembersLoadFailed = false)
        }

        14 -> {
            val s = p1 as ChatState
            s.copy(groupMembersLoading = true, groupMembersLoadFailed = false)
        }

        // Opens the panel on an empty list already in the loading state.
        15 -> {
            val s = p1 as ChatState
            s.copy(
                groupMembers = emptyList(),
                groupMembersVisible = true,
                groupMembersLoading = true,
                groupMembersLoadFailed = false
            )
        }

        // Failure with the list emptied; opcode 18 keeps the list. In every group-member branch,
        // loading and failed are never both true.
        17 -> (p1 as ChatState).copy(
            groupMembers = emptyList(),
            groupMembersLoading = false,
            groupMembersLoadFailed = true
        )

        18 -> (p1 as ChatState).copy(groupMembersLoading = false, groupMembersLoadFailed = true)
        else -> throw IllegalArgumentException("opcode $opcode")
}
