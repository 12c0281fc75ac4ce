/*
 * Forwards the scene region id from the launching intent to the view model, then turns the view
 * model's one-shot effects into navigation, toasts and dialogs while the screen is at least
 * started, and renders the Compose screen from the view model's state. The state flow is the only
 * source of UI data, and every user action goes back through handleIntent. onResume asks for the
 * first page on every resume, after onCreate has already sent the region filter.
 */
package com.calnonia.yuliyuli.ui.stardream.scene

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.ui.chat.StarDreamChatActivity
import com.calnonia.yuliyuli.ui.stardream.detail.StarDreamDetailActivity
import dagger.hilt.android.AndroidEntryPoint
import com.calnonia.yuliyuli.ui.webview.WebViewActivity
import com.calnonia.yuliyuli.ui.widgets.dialog.FarewellChoiceDialog
import com.calnonia.yuliyuli.ui.widgets.dialog.StarDreamConflictDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.toast.ToastManager

/**
 * 星梦模式场景页。
 *
 * Activity 只负责：
 * - 接收宿主入参并转发给 VM；
 * - 执行导航/Toast/对话框等一次性副作用；
 * - 调用 Compose 渲染根节点。
 */
@AndroidEntryPoint
class StarDreamSceneActivity : Hilt_StarDreamSceneActivity() {
    /**
     * Scoped to this Activity and kept across configuration changes, so a recreated Activity sends
     * the region id again to the same instance.
     */
    private val viewModel: StarDreamSceneViewModel by viewModels()
    /** 配置 Compose 根视图并绑定 MVI 状态/效果。 */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 场景区域 ID 入参，缺省为 0。
        val regionId = intent.getLongExtra(EXTRA_SCENE_REGION_ID, 0L)
        viewModel.handleIntent(StarDreamSceneIntent.SetFilterRegionId(regionId))

        //  collect effect 流
        lifecycleScope.launch {
            // Collection runs only between onStart and onStop, and starts again each time the
            // Activity returns to started.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels the handling of an earlier effect if a new one arrives
                // before that handling finishes.
                viewModel.effects.collectLatest { effect ->
                    when (effect) {
                        is StarDreamSceneUiEvent.FinishShell -> finish()

                        is StarDreamSceneUiEvent.ShowToast -> when (effect.success) {
                            true -> ToastManager.showInfo(effect.message)
                            false -> ToastManager.showError(effect.message, shortDuration = false)
                            else -> ToastManager.showNotice(effect.message, shortDuration = true)
                        }

                        is StarDreamSceneUiEvent.GotoStarDreamDetailPage -> {
                            val eventId = effect.event.eventId
                            // A blank id shows a long error toast. return@collectLatest ends only
                            // this effect's handling, and collection of later effects goes on.
                            if (eventId.isBlank()) {
                                ToastManager.showError(getString(R.string.stardream_detail_invalid_id), shortDuration = false)
                                return@collectLatest
                            }
                            val intent = Intent(
                                this@StarDreamSceneActivity,
                                StarDreamDetailActivity::class.java
                            ).putExtra(
                                "extra_star_dream_event_id",
                                eventId
                            )
                                .putExtra(
                                    "extra_source",
                                    "1"
                                )
                            startActivity(intent)
                        }

                        is StarDreamSceneUiEvent.GotoStarDreamChatPage -> {
                            StarDreamChatActivity.start(this@StarDreamSceneActivity, effect.sessionId)
                        }

                        is StarDreamSceneUiEvent.GotoMemberCenterPage -> {
                            startActivity(Intent(this@StarDreamSceneActivity, WebViewActivity::class.java).putExtra("extra_url", effect.url))
                        }

                        is StarDreamSceneUiEvent.ShowStarDreamConflictDialog -> {
                            StarDreamConflictDialog(this@StarDreamSceneActivity, effect.conflictInfo).apply {
                                // Choosing to switch sends ConfirmSwitch, and choosing to keep the
                                // current one sends CloseConflictDialog, so the view model decides
                                // what happens next in both cases.
                                onSwitchSecondary = { viewModel.handleIntent(StarDreamSceneIntent.ConfirmSwitch) }
                                onKeepPrimary = { viewModel.handleIntent(StarDreamSceneIntent.CloseConflictDialog) }
                            }.show()
                        }

                        is StarDreamSceneUiEvent.ShowFarewellChoiceDialog -> {
                            // The choice listener dismisses the dialog first and then sends
                            // SwitchToNewDream with the chosen id.
                            FarewellChoiceDialog(
                                this@StarDreamSceneActivity,
                                effect.characterName,
                                effect.options,
                                null,
                                null
                            ).apply { choiceListener = { id -> dismiss(); viewModel.handleIntent(StarDreamSceneIntent.SwitchToNewDream(id)) } }.show()
                        }
                    }
                }
            }
        }

        setContent {
            // 页面状态入口：外部仅通过 collectAsState 消费，禁止直接持有可变状态实例
            val state = viewModel.state.collectAsState().value
            StarDreamSceneScreen(
                state = state,
                onIntent = viewModel::handleIntent,
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // This also runs on the first start, so the first load is requested after onCreate has
        // sent SetFilterRegionId. Each later resume, for example after coming back from the detail
        // or chat page, reloads the first page.
        viewModel.handleIntent(StarDreamSceneIntent.LoadFirstPage)
    }

    companion object {
        /**
         * Callers put the region id here as a Long. getLongExtra returns 0 if this extra is
         * missing or holds a value that is not a Long.
         */
        const val EXTRA_SCENE_REGION_ID = "extra_stardream_scene_region_id"
    }
}
