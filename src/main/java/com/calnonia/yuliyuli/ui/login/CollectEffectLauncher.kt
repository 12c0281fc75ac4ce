/*
 * Runs effect collection only while the activity is at least STARTED, cancelling it on stop and
 * restarting it on start.
 */
package com.calnonia.yuliyuli.ui.login

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class

CollectEffectLauncher(private val activity: LoginActivity) {

    suspend fun launch() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            CollectEffectCollector(activity).collect()
        }
    }
}
