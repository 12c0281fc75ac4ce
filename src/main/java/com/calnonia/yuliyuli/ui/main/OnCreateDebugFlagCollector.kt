/*
 * Collects the global debug panel flow with a DebugFlagCollector until the caller's scope is
 * cancelled.
 */
package com.calnonia.yuliyuli.ui.main

/**
 * 收集调试开关的变化。
 */
internal class OnCreateDebugFlagCollector(private val activity: MainActivity) {
    suspend operator fun invoke() {
        activity.debugManager.globalDebugPanel.collect(DebugFlagCollector())
    }
}
