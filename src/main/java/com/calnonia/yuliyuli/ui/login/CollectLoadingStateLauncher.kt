/*
 * Runs loading-state collection only while the activity is at least STARTED, cancelling it on stop
 * and restarting it on each start.
 */
package com.calnonia.yuliyuli.ui.login

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class

CollectLoadingStateLauncher(private val activity: LoginActivity) {

    suspend fun launch() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            CollectLoadingStateCollector(activity).collect()
        }
    }
}
