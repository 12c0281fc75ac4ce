/*
 * Hosts the friends screen in a ComposeView, sharing the activity-scoped RoleDetailViewModel and
 * passing its uiState down as Compose State, along with the role id taken from the activity's
 * launch intent.
 */
package com.calnonia.yuliyuli.ui.roledetail

import androidx.compose.runtime.collectAsState
import androidx.fragment.app.activityViewModels
import com.calnonia.yuliyuli.ui.roledetail.viewmodel.RoleDetailViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RoleFriendsFragment : Hilt_RoleFriendsFragment() {

    /**
     * Activity scope means fragments of the same activity share this instance and its state.
     */
    val viewModel: RoleDetailViewModel by activityViewModels()

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View {
        return androidx.compose.ui.platform.ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // A missing extra becomes an empty selected id through orEmpty.
                RoleFriendsFragmentScreen(
                    fragment = this@RoleFriendsFragment,
                    roleId = requireActivity().intent.getStringExtra("extra_highlight_target_role_id").orEmpty(),
                    uiState = viewModel.uiState.collectAsState()
                )
            }
        }
    }
}
