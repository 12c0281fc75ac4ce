/*
 * Hosts the sample screen in a fragment. onCreateView returns a ComposeView whose content collects
 * the view model's uiState and sends user intents to handleIntent. Hilt injects the view model
 * through the generated base class.
 */
package com.calnonia.yuliyuli.ui.compose_sample

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

/**
 * Compose 示例的 Fragment 版本：与 ComposeSampleActivity 展示同一个示例屏。
 */
@AndroidEntryPoint
class ComposeSampleFragment : Hilt_ComposeSampleFragment() {

    /**
     * viewModels scopes the instance to this fragment, so it survives configuration changes along
     * with the fragment.
     */
    val viewModel by viewModels<ComposeSampleViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // The no-argument collectAsState needs a StateFlow. Each new state value
                // recomposes the screen below it.
                val state = viewModel.uiState.collectAsState()
                MaterialTheme {
                    Surface(modifier = Modifier.fillMaxSize()) {
                        ComposeSampleScreen(state = state.value, onIntent = viewModel::handleIntent)
                    }
                }
            }
        }
}
