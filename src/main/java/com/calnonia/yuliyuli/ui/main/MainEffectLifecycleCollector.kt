/*
 * Runs MainEffectFlowCollector only while the activity is STARTED, so effects are not handled
 * while it is stopped; collection restarts on each start.
 */
package com.calnonia.yuliyuli.ui.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * 负责将 MainViewModel 的 UI 副作用订阅绑定到 Activity 生命周期。
 */
internal class MainEffectLifecycleCollector(private val activity: MainActivity) {
    suspend operator fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            MainEffectFlowCollector(activity).invoke()
        }
    }
}
