/*
 * Starts a fresh OnCreateDebugFlagCollector each time the activity reaches STARTED and cancels it
 * on stop.
 */
package com.calnonia.yuliyuli.ui.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * 将调试开关的收集生命周期绑定到 Activity，保证退到后台时自动停止。
 */
internal class OnCreateDebugLifecycleCollector(private val activity: MainActivity) {
    suspend operator fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            OnCreateDebugFlagCollector(activity).invoke()
        }
    }
}
