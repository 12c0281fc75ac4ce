/*
 * Compose layer of the trial page. TrialMemberScreen forwards to TrialMemberApp, which collects
 * the view model's UI state and one-off effects and renders the state-driven screen. Effects are
 * handled only while the activity is at least STARTED, so navigation, results and toasts apply
 * only while it is started. Clicks flow back to the view model as ClaimTrial and Retry intents, or
 * open terms through SwitchTask.
 */
package com.calnonia.yuliyuli.ui.member

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.BackHandler
import app.toast.ToastManager
import androidx.compose.runtime.Composable
import com.calnonia.yuliyuli.core.billing.SwitchTask
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui.theme.XinYuTheme

@Composable
private fun TrialMemberApp(
    activity: TrialMemberActivity,
    viewModel: TrialMemberViewModel,
    onNavigateToSubscribe: () -> Unit,
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val lifecycleOwner = LocalLifecycleOwner.current.lifecycle
    LaunchedEffect(lifecycleOwner) {
        // Collection stops when the lifecycle drops below STARTED and restarts when it returns.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.effects.collect { event ->
                when (event) {
                    NavigateToMemberPage -> onNavigateToSubscribe()
                    // MainActivity.handleResult reads the counts under the extras the onboarding page sets.
                    is NavigateToNextStep -> {
                        // Only conversation and dream counts go back. No shell count is sent.
                        activity.setResult(
                            Activity.RESULT_OK,
                            Intent().putExtra("extra_member_conversation_count", event.conversationCount)
                                .putExtra("extra_member_dream_count", event.dreamCount),
                        )
                        activity.finish()
                    }
                    is ShowToast -> ToastManager.showSystemToast(event.message, true)
                    // Closes without setting a result here, so the caller gets the default
                    // RESULT_CANCELED.
                    TrialPageNone -> activity.finish()
                }
            }
        }
    }
    XinYuTheme {
        // Back is not intercepted (disabled handler).
        BackHandler(false) {}
        // This overload takes the collected state, not the view model.
        TrialMemberScreen(
            state = state,
            onPrimaryClick = { viewModel.onIntent(ClaimTrial.INSTANCE) },
            onTermsClick = { SwitchTask(activity, 7)() },
            onRetry = { viewModel.onIntent(Retry.INSTANCE) },
        )
    }
}

/**
 * Public entry used by TrialMemberActivity's setContent.
 */
@Composable
fun TrialMemberScreen(
    activity: TrialMemberActivity,
    viewModel: TrialMemberViewModel,
    onNavigateToSubscribe: () -> Unit,
) {
    TrialMemberApp(activity, viewModel, onNavigateToSubscribe)
}
