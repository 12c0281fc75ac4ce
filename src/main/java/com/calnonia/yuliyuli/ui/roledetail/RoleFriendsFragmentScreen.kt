/*
 * Binds the friends screen to the fragment's view model. It requests a refresh on entry and reads
 * the current state. It wires retry to an intent and wires character selection and the
 * relationship action to remembered callbacks.
 */
package com.calnonia.yuliyuli.ui.roledetail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.room.c_2
import com.calnonia.yuliyuli.core.billing.SwitchTask
import com.calnonia.yuliyuli.ui.roledetail.contract.RoleDetailIntent
import id.RoleDetailState

@Composable
internal fun RoleFriendsFragmentScreen(
    fragment: RoleFriendsFragment,
    roleId: String,
    uiState: State<RoleDetailState>
) {
    // Keyed on Unit, so the refresh runs once when this enters composition, not on each
    // recomposition.
    androidx.compose.runtime.LaunchedEffect(Unit) {
        fragment.viewModel.handleIntent(RoleDetailIntent.Refresh)
    }
    val state = uiState.value
    val viewModel = fragment.viewModel
    // Remembered so the callbacks stay the same objects across recompositions until the view model
    // or fragment changes.
    val onIntent = remember(viewModel) { viewModel::handleIntent }
    val onSwitch = remember(fragment) {
        c_2(fragment, 20)
    }
    val dispatchSwitchTask = remember(fragment) {
        SwitchTask(fragment, 10)
    }
    RoleFriendsScreen(
        state = state,
        selectedRelatedCharacterId = roleId,
        onRetry = { onIntent(RoleDetailIntent.RetryLoad) },
        onSelectRelatedCharacter = { onSwitch(it) },
        onOpenRelationshipFeature = { dispatchSwitchTask() },
    )
}
