/*
 * Runs the interactions screen: while started it listens for one-off effects from the view model,
 * asks for the first load, then draws the Compose screen from the view model's state. An effect
 * either shows a toast or leaves for another screen and finishes this one. The other screen is the
 * main screen's message tab with a feed id, or a role detail screen. User actions on the screen go
 * back to the view model through handleIntent.
 */
package com.calnonia.yuliyuli.ui.interactive

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.calnonia.yuliyuli.ui.main.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.calnonia.yuliyuli.ui.roledetail.RoleDetailActivity

/** 我的互动页面 */
@AndroidEntryPoint
class InteractiveActivity : Hilt_InteractiveActivity() {

    /**
     * Scoped to this activity by viewModels(), so effect collection and the composed screen share
     * one instance.
     */
    val viewModel: InteractiveViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 收集 Effect
        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and restarts on return, so
            // toasts and navigation never run while it is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effects.collectLatest { effect ->
                    when (effect) {
                        is ShowToast -> {
                            Toast.makeText(
                                this@InteractiveActivity,
                                effect.message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        is NavigateToFeedDetail -> {
                            val intent = Intent(this@InteractiveActivity, MainActivity::class.java)
                            // Together these flags clear anything above an existing MainActivity
                            // and hand it this intent rather than stacking a new copy.
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            intent.putExtra("extra_target_tab", "MESSAGE")
                            intent.putExtra("extra_feed_id", effect.feedId)
                            startActivity(intent)
                            finish()
                        }
                        is NavigateToRoleFriends -> {
                            startActivity(
                                RoleDetailActivity.createIntent(
                                    this@InteractiveActivity,
                                    effect.characterId,
                                    false
                                )
                            )
                            finish()
                        }
                    }
                }
            }
        }

        // 首次加载数据
        viewModel.handleIntent(LoadAction.INSTANCE)

        setContent {
            val state by viewModel.state.collectAsStateWithLifecycle()
            val viewModel = viewModel
            // Every InteractiveIntent raised by the screen goes straight to the view model.
            val intentHandler: (InteractiveIntent) -> Unit = viewModel::handleIntent
            val backClick = { finish() }
            InteractiveScreen(
                state = state,
                onIntent = intentHandler,
                onBackClick = backClick,
            )
        }
    }
}
