/*
 * Passes each main view model effect to a new MainEffectCollector. With collectLatest, a newer
 * effect cancels an unfinished handler.
 */
package com.calnonia.yuliyuli.ui.main

import kotlinx.coroutines.flow.collectLatest

/**
 * 收集 `MainViewModel.effectFlow` 并分发事件。
 */
internal class MainEffectFlowCollector(private val activity: MainActivity) {
    suspend operator fun invoke() {
        activity.mainViewModel.value.effectFlow.collectLatest { event ->
            MainEffectCollector(activity, event).handle()
        }
    }
}
