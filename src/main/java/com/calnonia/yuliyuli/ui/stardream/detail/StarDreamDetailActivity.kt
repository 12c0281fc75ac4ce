/*
 * Hosts the star dream detail screen. It reads the event id and source from the launch extras and
 * hands them to the view model as an Init intent. It then collects the view model's one-shot
 * effects to show toasts, loading and conflict dialogs, and to open other pages, and it draws the
 * Compose screen from the view model's state. User actions from the screen and from dialogs go
 * back through handleIntent. The loading dialog reference is shared across effects, and almost
 * every effect that changes the UI dismisses it first.
 */
package com.calnonia.yuliyuli.ui.stardream.detail

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.ui.chat.StarDreamChatActivity
import com.calnonia.yuliyuli.ui.roledetail.RoleDetailActivity
import com.calnonia.yuliyuli.ui.webview.WebViewActivity
import com.calnonia.yuliyuli.ui.widgets.dialog.LoadingDialog
import com.calnonia.yuliyuli.ui.widgets.dialog.StarDreamConflictDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.helper.AppUtils
import app.toast.ToastManager

@AndroidEntryPoint
class StarDreamDetailActivity : Hilt_StarDreamDetailActivity() {
    /**
     * Scoped to this activity through viewModels, so the same instance survives configuration
     * changes.
     */
    private val viewModel: StarDreamDetailViewModel by viewModels()
    /**
     * Holds the loading dialog currently on screen, or null when none is showing.
     */
    private var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Either extra may be absent; the resulting nulls are passed to Init unchanged.
        val starDreamEventId = intent.getStringExtra("extra_star_dream_event_id")
        val source = intent.getStringExtra("extra_source")
        viewModel.handleIntent(StarDreamDetailIntent.Init(starDreamEventId, source))
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED and is cancelled on
            // stop, so dialogs and navigation are never triggered in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // With collectLatest, a newer effect cancels the handling of an older one that is
                // still suspended.
                viewModel.effects.collectLatest { effect ->
                    when (effect) {
                        is ShowToast -> {
                            dismissLoadingDialog()
                            val message = effect.message
                            // success is nullable: true shows an info toast, false an error toast,
                            // and null a notice toast.
                            when (effect.success) {
                                true -> ToastManager.showInfo(message)
                                false -> ToastManager.showError(message, false)
                                else -> ToastManager.showNotice(message, true)
                            }
                        }

                        is ShowEntryLoading -> {
                            // Dismissing before showing a new dialog means a repeated
                            // ShowEntryLoading replaces the old dialog instead of stacking a
                            // second one.
                            dismissLoadingDialog()
                            loadingDialog = AppUtils.showLoadingDialog(
                                context = this@StarDreamDetailActivity,
                                message = effect.message.ifBlank { getString(R.string.chat_star_dream_intro_entering) },
                            )
                        }

                        HideEntryLoading -> {
                            dismissLoadingDialog()
                        }

                        is GotoStarDreamChatPage -> {
                            dismissLoadingDialog()
                            StarDreamChatActivity.start(
                                context = this@StarDreamDetailActivity,
                                sessionId = effect.sessionId,
                            )
                            // Finishing after the chat page starts removes this page from the back
                            // stack, so back from the chat does not return here.
                            finish()
                        }

                        is ShowStarDreamConflictDialog -> {
                            dismissLoadingDialog()
                            // The dialog's two buttons map to intents, so the view model decides
                            // what happens for each choice.
                            StarDreamConflictDialog(this@StarDreamDetailActivity, effect.conflictInfo).apply {
                                onSwitchSecondary = {
                                    viewModel.handleIntent(StarDreamDetailIntent.SwitchToNewDream)
                                }
                                onKeepPrimary = {
                                    viewModel.handleIntent(StarDreamDetailIntent.RememberPendingDream(0L))
                                }
                            }.show()
                        }

                        // Singleton effects such as this one and HideEntryLoading are matched by
                        // equality rather than by type.
                        CloseStarDreamDetailPage -> finish()
                        is NavigateToRoleDetail -> {
                            startActivity(
                                RoleDetailActivity.starDreamRoleIntent(
                                    context = this@StarDreamDetailActivity,
                                    targetUserId = effect.characterId.toString()
                                )
                            )
                        }

                        is JumpToReportPage -> {
                            val intent = Intent(
                                this@StarDreamDetailActivity,
                                WebViewActivity::class.java
                            )
                            // WebViewActivity reads the page address from the "extra_url" key.
                            intent.putExtra("extra_url", effect.url)
                            startActivity(intent)
                        }
                    }
                }
            }
        }

        // The UI is set after the effect collector is launched.
        setContent { Content() }
    }

    @Composable
    private fun Content() {
        val state by viewModel.state.collectAsState()
        StarDreamDetailScreen(state = state, onIntent = viewModel::handleIntent)
    }

    /**
     * Clearing the field makes repeated calls harmless when no dialog is open.
     */
    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * Dismissing here keeps the dialog from outliving the activity's window.
     */
    override fun onDestroy() {
        dismissLoadingDialog()
        super.onDestroy()
    }
}
