/*
 * Holds the group edit screen state and turns each GroupIntent into either a state update or a
 * one-shot effect for the screen. Click intents read the current state to build navigation
 * effects. Results from other pages write a field or the invited list back into the state.
 * SaveClick checks the state before it launches the modify or create work on viewModelScope, so
 * that work does not outlive the view model.
 */
package com.calnonia.yuliyuli.ui.session.group

import androidx.lifecycle.viewModelScope
import mvi.BaseViewModel
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.data.message.source.GroupChatRemoteDataSourceImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.util.Utils

@HiltViewModel
class GroupEditViewModel @Inject constructor(
    val groupChatRemoteDataSource: GroupChatRemoteDataSourceImpl,
) : BaseViewModel<GroupEditState, GroupAction2>() {

    override fun createInitialState(): GroupEditState = GroupEditState()

    fun handleIntent(intent: GroupIntent) {
        when (intent) {
            is ClickBack -> sendEffect(FinishWithoutResult)
            is EditNameClick -> sendEffect(OpenGroupNameEdit(state.value.groupName))
            is EditTopicClick -> sendEffect(OpenGroupTopicEdit(state.value.groupTopic))
            is SelectFriendsClick -> {
                // The current invitee ids become the preselection handed to the friend picker.
                val preselected = state.value.invitedUsers.map { it.id }
                sendEffect(OpenSelectGroupFriends(ArrayList(preselected)))
            }
            is RemoveInviteFriend -> updateState { x -> x.copy(invitedUsers = x.invitedUsers.filterNot { it.id == intent.user.id }) }
            is SaveClick -> {
                val current = state.value
                // Branches are tried in order, and in create mode the two-invitee minimum comes
                // before the submitting check, so a create with one invitee shows that toast even
                // while a save is in flight.
                when {
                    !current.isEditMode && current.invitedUsers.size < 2 ->
                        sendEffect(ShowToastEvent(Utils.getFormattedString(StringResources.group_edit_toast_invite_min_two)))
                    // Repeated taps while a submission is running do nothing.
                    current.isSubmitting -> Unit
                    current.isEditMode -> if (current.sessionId.isNullOrBlank()) {
                        sendEffect(ShowToastEvent(Utils.getFormattedString(StringResources.load_failed_toast)))
                    } else {
                        viewModelScope.launch { runModifyGroupChat(current) }
                    }
                    else -> {
                        // Every id must parse as a Long after trimming, e.g. [" 12", "x"] gives
                        // [12], and since 1 is not 2 the invalid id toast is shown and nothing is
                        // sent.
                        val memberUserIds = current.invitedUsers.mapNotNull { it.id.trim().toLongOrNull() }
                        if (memberUserIds.size != current.invitedUsers.size) {
                            sendEffect(ShowToastEvent(Utils.getFormattedString(StringResources.group_edit_toast_invalid_character_id)))
                        } else {
                            viewModelScope.launch { runCreateOrSave(current, memberUserIds) }
                        }
                    }
                }
            }
            is InitFromIntent -> updateState { x ->
                x.copy(
                    isEditMode = intent.isEditMode,
                    sessionId = intent.sessionId,
                    groupName = intent.groupName,
                    groupTopic = intent.groupTopic,
                    invitedUsers = intent.members,
                )
            }
            is UpdateFieldResult -> updateState { x ->
                when (intent.type) {
                    GroupFieldType.NAME -> x.copy(groupName = intent.value)
                    GroupFieldType.TOPIC -> x.copy(groupTopic = intent.value)
                }
            }
            is UpdateInvitedFriends -> updateState { x ->
                x.copy(invitedUsers = intent.users.distinctBy { it.id })
            }
        }
    }
}
