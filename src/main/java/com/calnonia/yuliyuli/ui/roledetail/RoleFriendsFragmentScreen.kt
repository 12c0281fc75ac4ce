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
    // The Unit key makes this refresh run once on entering composition, not on every
    // recomposition.
    androidx.compose.runtime.LaunchedEffect(Unit) {
        fragment.viewModel.handleIntent(RoleDetailIntent.Refresh)
    }
    val state = uiState.value
    val viewModel = fragment.viewModel
    RenderRoleFriendsScreen(
        state = state,
        roleId = roleId,
        onIntent = remember(viewModel) { viewModel::handleIntent },
        onSwitch = remember(fragment) {
            c_2(fragment, 20)
        },
        dispatchSwitchTask = remember(fragment) {
            SwitchTask(fragment, 10)
        }
    )
}
