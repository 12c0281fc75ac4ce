/*
 * Hosts the friend picker. It reads preselected ids from the launching intent and sends them to
 * the view model as the init intent. It renders state through Compose and turns one-off effects
 * into closing, returning a result or showing a toast. UI events go back through handleIntent.
 */
package com.calnonia.yuliyuli.ui.session.group

import android.app.Activity
import android.content.Intent
import android.os.Bundle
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
import app.toast.ToastManager

@AndroidEntryPoint
class SelectGroupFriendsActivity : Hilt_SelectGroupFriendsActivity() {

    val viewModel: SelectGroupFriendsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 初始化数据
        val preselectedIds = intent.getStringArrayListExtra(
            "extra_preselected_ids"
        )?.toList() ?: emptyList()
        // This runs on every onCreate, including recreation after a configuration change, so the
        // init intent is sent each time the activity is created.
        viewModel.handleIntent(GroupEditInit(preselectedIds))

        // 监听效果
        lifecycleScope.launch {
            // Effects are collected only while the activity is at least STARTED; collection is
            // cancelled on stop and starts again on start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels a handler that is still running when a newer effect
                // arrives.
                viewModel.effects.collectLatest { effect ->
                    when (effect) {
                        is CloseScreenEffect -> finish()
                        is FinishWithResult -> {
                            // Ids, names and avatar URLs are written as three parallel lists in
                            // the order of effect.selected, so index i in each list describes the
                            // same friend.
                            val result = Intent().apply {
                                putStringArrayListExtra(
                                    "extra_result_selected_ids",
                                    ArrayList(effect.selected.map { it.id })
                                )
                                putStringArrayListExtra(
                                    "extra_result_selected_names",
                                    ArrayList(effect.selected.map { it.name })
                                )
                                putStringArrayListExtra(
                                    "extra_result_selected_avatars",
                                    ArrayList(effect.selected.map { it.avatarUrl })
                                )
                            }
                            // The result is set before finish so that the caller receives
                            // RESULT_OK with these extras.
                            setResult(Activity.RESULT_OK, result)
                            finish()
                        }

                        is ShowToast -> ToastManager.showError(effect.message, true)
                    }
                }
            }
        }

        setContent {
            // The screen recomposes whenever the view model's state flow emits.
            val screenState = viewModel.state.collectAsState()
            MaterialTheme {
                Surface {
                    SelectGroupFriendsScreen(
                        state = screenState.value,
                        onIntent = viewModel::handleIntent
                    )
                }
            }
        }
    }
}
