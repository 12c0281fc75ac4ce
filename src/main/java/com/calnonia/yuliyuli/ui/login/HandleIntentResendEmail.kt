/*
 * Handles the resend email intent by sending the verify email link.
 */
package com.calnonia.yuliyuli.ui.login

internal suspend fun LoginViewModel.handleIntentResendEmail() {
    sendVerifyEmailLink()
}
