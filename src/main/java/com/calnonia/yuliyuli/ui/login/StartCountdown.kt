/*
 * Runs the email resend countdown: it can save a deadline of NTP time plus 60000 ms, updates state
 * once per second, then sets zero and removes the stored deadline.
 */
package com.calnonia.yuliyuli.ui.login

import kotlinx.coroutines.delay

internal suspend fun LoginViewModel.startCountdown(persist: Boolean, durationSeconds: Int) {
    val dataStore = dataStoreManager
    if (persist) {
        val until = ntpTimeManager.currentTimeMillis() + 60000L
        dataStore.putLong(until, "login_email_resend_countdown_until_ms")
    }
    updateState { copy(emailResendCountdownSeconds = durationSeconds) }
    // A zero or negative duration skips this loop, and cancellation during delay skips the final
    // reset and removal.
    for (i in durationSeconds downTo 1) {
        updateState { copy(emailResendCountdownSeconds = i) }
        delay(1000)
    }
    updateState { copy(emailResendCountdownSeconds = 0) }
    dataStore.remove("login_email_resend_countdown_until_ms")
}
