/*
 * Restores the email resend countdown from stored data during init.
 */
package com.calnonia.yuliyuli.ui.login

internal suspend fun LoginViewModel.restoreCountdownOnInit() {
    restoreEmailResendCountdownFromStore()
}
