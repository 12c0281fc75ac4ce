/*
 * Runs one startup step chosen by taskType. Type 0 initializes presence and then member reminders,
 * each in its own runCatching so that a failure is only logged and later steps still run. It then
 * starts a background coroutine that rejects pending invites when the user is logged in. Every
 * other type initializes the JS SDK.
 */
package com.calnonia.yuliyuli

import android.util.Log

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 应用启动任务
 */
class AppStartupTask(
    val application: XinyuApplication,
    val taskType: Int
) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> {
                runCatching {
                    application.presenceManager.get().initialize()
                }.onFailure { error ->
                    Log.e("XinyuApp", "Presence initialization failed", error)
                }

                runCatching {
                    application.memberReminderManager.get().initialize()
                }.onFailure { error ->
                    Log.e("XinyuApp", "Member reminder initialization failed", error)
                }

                // Launched in the process-wide lifecycle scope on the IO dispatcher, so run
                // returns without waiting for the rejection work.
                ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                    application.rejectPendingStarDreamInvitesIfLoggedIn()
                }
            }
            1 -> {
                application.initJsSdk()
            }
            else -> {
                application.initJsSdk()
            }
        }
    }
}
