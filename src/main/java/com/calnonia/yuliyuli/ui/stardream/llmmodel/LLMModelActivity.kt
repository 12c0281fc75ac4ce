/*
 * Hosts a Compose screen for choosing a model preset for one star dream, whose id arrives as an
 * intent extra. Creation checks the id, collects view model effects while the activity is at least
 * STARTED, sends the initial load intent and renders the view model state. A chosen preset's id
 * and name are handed back to the caller as the activity result, and every resume after the first
 * asks the view model to refresh.
 */
package com.calnonia.yuliyuli.ui.stardream.llmmodel

import android.content.Intent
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
class LLMModelActivity : Hilt_LLMModelActivity() {

    private val viewModel: LLMModelViewModel by viewModels()

    // The first onResume follows onCreate, which already loads the data.
    private var skipNextResume = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getLongExtra returns 0 when the extra is missing, and takeIf turns 0 or any negative id
        // into null, so the screen closes.
        val starDreamId = intent?.getLongExtra(EXTRA_STAR_DREAM_ID, 0L)?.takeIf { it > 0 }
        if (starDreamId == null) {
            Toast.makeText(this, "缺少星梦ID", Toast.LENGTH_SHORT).show()
            finish()
            // Returning here means no effect collector, initial load or content is ever set up.
            return
        }

        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and restarts when it is
            // started again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effect.collectLatest { effect ->
                    when (effect) {
                        is ShowToast -> Toast.makeText(
                            this@LLMModelActivity,
                            effect.message,
                            Toast.LENGTH_SHORT
                        ).show()

                        is CloseScreen -> finish()

                        is ModelSelectedSuccess -> {
                            // The name comes from the currently loaded list; with no matching
                            // preset the name extra is null.
                            val selectedModel = viewModel.state.value.models.firstOrNull { it.presetId == effect.presetId }
                            val data = Intent().apply {
                                putExtra(EXTRA_RESULT_PRESET_ID, effect.presetId)
                                putExtra(EXTRA_RESULT_PRESET_NAME, selectedModel?.name)
                            }
                            // The result is set but the activity is not finished, so the caller
                            // only receives it when the screen closes.
                            setResult(RESULT_OK, data)
                        }

                        is NavigateToMemberCenter -> {
                            startActivity(Intent(this@LLMModelActivity, com.calnonia.yuliyuli.ui.webview.WebViewActivity::class.java).putExtra("extra_url", effect.url))
                        }
                    }
                }
            }
        }

        viewModel.handleIntent(InitializeEvent(starDreamId))

        setContent {
            MaterialTheme {
                val uiState = viewModel.state.collectAsState()
                Surface {
                    LLMModelScreen(
                        state = uiState.value,
                        onIntent = viewModel::handleIntent
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (skipNextResume) {
            skipNextResume = false
            return
        }
        // Later resumes, such as coming back from the member-center web page, ask the view model
        // to refresh.
        viewModel.handleIntent(ScreenResume)
    }

    /**
     * Keys for the star dream id passed in and for the preset id and name sent back in the result.
     */
    companion object {
        const val EXTRA_STAR_DREAM_ID = "extra_star_dream_id"
        const val EXTRA_RESULT_PRESET_ID = "extra_result_preset_id"
        const val EXTRA_RESULT_PRESET_NAME = "extra_result_preset_name"
    }
}
