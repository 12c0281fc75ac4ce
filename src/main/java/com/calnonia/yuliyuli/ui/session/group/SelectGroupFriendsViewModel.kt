/*
 * Manages picking friends for a group chat. GroupEditInit hands the preselected ids to
 * initFriends, ToggleFriend adds or removes one id through SelectionUpdate, and RemoveMemberClick
 * sends the chosen friends out as a FinishWithResult effect. Selection changes land in state,
 * while refusals and exits go out as effects, so the screen has to collect both.
 */
package com.calnonia.yuliyuli.ui.session.group

import androidx.lifecycle.viewModelScope
import app.util.Utils
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.data.character.source.CharacterSelectRemoteDataSourceImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import mvi.BaseViewModel

/**
 * 请选择选择群聊好友视图模型 负责MVI逻辑。
 *
 * **Architecture / 架构**：
 * - Pattern: MVI (Model-View-Intent)
 *
 * **Dependencies / 依赖**：
 * - [characterSelectRemoteDataSource]: CharacterSelectRemoteDataSourceImpl - 角色Select远程Data源 Dependency
 *
 */
@HiltViewModel
class SelectGroupFriendsViewModel @Inject constructor(
    /**
     * 角色Select远程Data源。
     */
    val characterSelectRemoteDataSource: CharacterSelectRemoteDataSourceImpl,
) : BaseViewModel<SelectGroupFriendsState, Any>() {

    /**
     * Initial 状态。
     *
     * @return 状态。
     */
    private fun sendAction(action: Any) = sendEffect(action)

    override fun createInitialState(): SelectGroupFriendsState {
        // Starts with nothing loaded or selected; maxSelection keeps its default of 2.
        return SelectGroupFriendsState(
            friends = emptyList(),
            selectedIds = emptySet(),
            indexLetters = emptyList(),
        )
    }

    /**
     * Handle Intent。
     *
     * @param intent Intent。
     */
    fun handleIntent(intent: GroupNavigation) {
        when (intent) {
            is GroupEditInit -> initFriends(intent.preselectedIds)

            is ToggleFriend -> {
                val id = intent.id
                val current = state.value
                // Ids not in the current friends list are ignored, so a toggle before the friends
                // are loaded does nothing.
                val target = current.friends.firstOrNull { it.id == id } ?: return
                val selected = current.selectedIds
                // Deselection is checked first, so an already selected friend can always be
                // removed, even if disabled or at the limit.
                if (selected.contains(id)) {
                    updateState { SelectionUpdate(selected, id, 0)(it) }
                    return
                }
                if (target.isDisabled) {
                    // The first matching flag picks the message: a friend who is both in star
                    // dream and in a group chat gets the star dream toast.
                    val message = when {
                        target.isInStarDream -> Utils.getFormattedString(StringResources.select_group_friends_toast_in_star_dream)
                        target.isInGroupChat -> Utils.getFormattedString(StringResources.select_group_friends_toast_in_group_chat)
                        else -> Utils.getFormattedString(StringResources.select_group_friends_toast_unavailable)
                    }
                    sendAction(ShowToast(message))
                    return
                }
                // The cap here is the literal 2, which is also passed into the message; with two
                // already selected, a third friend is refused.
                if (selected.size >= 2) {
                    sendAction(
                        ShowToast(
                            Utils.getFormattedString(
                                StringResources.select_group_friends_toast_max_selection,
                                2
                            )
                        )
                    )
                    return
                }
                updateState { SelectionUpdate(selected, id, 1)(it) }
            }

            is AddMemberClick -> {
                sendAction(CloseScreenEffect)
            }

            is RemoveMemberClick -> {
                val current = state.value
                // Fewer than two selected ids stops here with the invite-minimum toast instead of
                // a result.
                if (current.selectedIds.size < 2) {
                    sendAction(
                        ShowToast(
                            Utils.getFormattedString(
                                StringResources.group_edit_toast_invite_min_two
                            )
                        )
                    )
                    return
                }
                // The result keeps the order of the friends list, not the order of selection;
                // selected ids missing from the list are left out.
                val selectedFriends = current.friends.filter { current.selectedIds.contains(it.id) }
                sendAction(FinishWithResult(selectedFriends))
            }
        }
    }
}
