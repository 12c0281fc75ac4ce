/*
 * Shows a Compose screen driven by ComposeSampleViewModel: its state flow is rendered by
 * ComposeSampleScreen, user intents go back through handleIntent, and one-off effects are
 * collected apart from state and shown as short toasts.
 */
package com.calnonia.yuliyuli.ui.compose_sample

import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ComposeSampleActivity : Hilt_ComposeSampleActivity() {

    /**
     * Obtained lazily through the viewModels delegate, so the same instance outlives configuration
     * changes such as rotation.
     */
    val viewModel by viewModels<ComposeSampleViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //サイドエフェクトの処理
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED; it is cancelled when
            // the activity stops and restarted when it starts again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effects.collectLatest { effect ->
                    when (effect) {
                        is ComposeSampleEffect.ShowSnackbar -> {
                            Toast.makeText(
                                this@ComposeSampleActivity,
                                effect.message,
                                Toast.LENGTH_SHORT,
                            ).show()
                        }
                    }
                }
            }
        }

        setContent {
            // Each new state value recomposes the screen below.
            val state = viewModel.state.collectAsState()
            MaterialTheme {
                Surface {
                    ComposeSampleScreen(
                        state = state.value,
                        onIntent = viewModel::handleIntent
                    )
                }
            }
        }
    }

}
