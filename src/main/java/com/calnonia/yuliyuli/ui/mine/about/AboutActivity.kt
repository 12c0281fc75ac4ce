/*
 * Starts a one-time load of about-page state through the view model, collects one-shot events, and
 * renders AboutScreen from the view model's state flow. The load runs in viewModelScope, and a
 * loaded flag on the view model keeps a recreated activity from launching it again. If the second
 * state step throws, a third reducer is applied and a ShowToast event carries the error text to
 * the collector, which shows it as a notice.
 */
package com.calnonia.yuliyuli.ui.mine.about

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import mvi.ViewState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.toast.ToastManager
import com.calnonia.yuliyuli.core.billing.SwitchTask
import com.calnonia.yuliyuli.ui.member.onboarding.OnboardingStateReducer
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 软件介绍页 Activity。
 * 整个 Activity 都只负责组织数据加载和状态消费，正文内容留在 Composable 中维护。
 *
 */
@AndroidEntryPoint
class AboutActivity : Hilt_AboutActivity() {

    // ViewModel 由 Hilt 注入，负责加载应用信息。
    private val viewModel: AboutViewModel by viewModels()

    /**
     * Activity 入口。
     * 初始化视图、绑定数据源，并在 Lifecycle 仍处于 STARTED 时才消费事件和状态。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 应用信息只加载一次，重建时不重复触发。
        if (!viewModel.loaded) {
            // The flag is set before launching, so a recreation that happens mid-load still skips
            // a second launch.
            viewModel.loaded = true
            // viewModelScope lets the load outlive the activity across configuration changes.
            viewModel.viewModelScope.launch {
                // Each reducer result is cast to ViewState before being handed to setState.
                viewModel.setState { OnboardingStateReducer(21)(it) as ViewState }
                try {
                    viewModel.setState { OnboardingStateReducer(22)(it) as ViewState }
                } catch (e: Exception) {
                    viewModel.setState { OnboardingStateReducer(23)(it) as ViewState }
                    // An exception without a message falls back to a fixed failure text.
                    viewModel.sendEvent(ShowToast(e.message ?: "加载应用信息失败"))
                }
            }
        }

        collectEffect()

        setContent {
            // 监听当前状态变化，由 Compose 根据 uiState 重新完成界面渲染。
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()
            // 用 Compose 组织当前页面的主要 UI 内容。
            AboutScreen(
                // 接收这一时刻的界面快照，负责把当前页面内容完整画出来。
                state = uiState,
                // 返回：关闭本页。
                onBack = SwitchTask(this@AboutActivity, 8),
            )
        }

    }

    // 仅在 STARTED 状态下收集 ViewModel 发出的一次性事件。
    private fun collectEffect() {
        lifecycleScope.launch {
            // Collection is cancelled when the activity drops below STARTED and restarts on
            // return.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels the handling of an effect if a newer one arrives first.
                viewModel.effect.collectLatest { effect ->
                    when (effect) {
                        is ShowToast -> ToastManager.showNotice(effect.content, true)
                    }
                }
            }
        }
    }

}
