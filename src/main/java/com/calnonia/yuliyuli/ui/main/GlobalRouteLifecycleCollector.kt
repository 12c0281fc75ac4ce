/*
 * Collects global route events from CREATED on, so they keep arriving while the activity is
 * stopped, unlike the STARTED-bound collectors.
 */
package com.calnonia.yuliyuli.ui.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * 在 CREATED 生命周期内订阅全局路由事件。
 */
internal class GlobalRouteLifecycleCollector(private val activity: MainActivity) {
    suspend operator fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            GlobalRouteEventCollector(activity).invoke()
        }
    }
}
