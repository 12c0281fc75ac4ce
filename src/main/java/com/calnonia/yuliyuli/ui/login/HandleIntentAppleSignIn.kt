/*
 * Forwards the Apple sign-in intent to the view model's success handler.
 */
package com.calnonia.yuliyuli.ui.login

internal suspend fun LoginViewModel.handleIntentAppleSignIn() {
    handleAppleSignInSuccess()
}
