/*
 * Feeds each CityState from the city view model into a new CityTabTitleEffectCollector. With
 * collectLatest, a newer state cancels an unfinished handler.
 */
package com.calnonia.yuliyuli.ui.main

import kotlinx.coroutines.flow.collectLatest

/**
 * 订阅 CityViewModel 的 StateFlow，并将具体处理逻辑转发至 [CityTabTitleEffectCollector]。
 */
internal class CityTabTitleStateCollector(private val activity: MainActivity) {
    suspend operator fun invoke() {
        val cityViewModelFlow = activity.cityViewModel.value.stateFlow
        cityViewModelFlow.collectLatest { state ->
            CityTabTitleEffectCollector(activity, state).handle()
        }
    }
}
