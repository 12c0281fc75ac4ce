package com.calnonia.yuliyuli.ui.roledetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import com.calnonia.yuliyuli.ui.roledetail.viewmodel.RoleDetailViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RoleAboutFragment : Hilt_RoleAboutFragment() {

    /**
     * Scoped to the host activity, so other fragments of that activity using activityViewModels
     * share this instance and its state.
     */
    val viewModel: RoleDetailViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        return ComposeView(ctx).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, so it does
            // not outlive a recreated view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val state by viewModel.uiState.collectAsState()
                showRoleAboutContent(state, viewModel::handleIntent)
            }
        }
    }
}
