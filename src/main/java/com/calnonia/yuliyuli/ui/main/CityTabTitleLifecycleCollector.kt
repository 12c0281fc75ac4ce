/*
 * Collects city tab titles only while the activity is STARTED. Collection is cancelled on stop,
 * and a fresh collector starts on each start.
 */
package com.calnonia.yuliyuli.ui.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * 在 STARTED 生命周期内监听城市 ViewModel 的状态变化。
 */
internal class CityTabTitleLifecycleCollector(private val activity: MainActivity) {
    suspend operator fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            CityTabTitleStateCollector(activity).invoke()
        }
    }
}
