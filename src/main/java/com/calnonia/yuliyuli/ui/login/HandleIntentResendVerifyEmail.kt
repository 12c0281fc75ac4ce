/*
 * Handles the resend verify email intent by resending the link.
 */
package com.calnonia.yuliyuli.ui.login

internal suspend fun LoginViewModel.handleIntentResendVerifyEmail() {
    resendVerifyEmailLink()
}
