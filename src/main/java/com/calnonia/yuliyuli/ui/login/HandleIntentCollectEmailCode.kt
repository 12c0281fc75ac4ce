/*
 * Sends the state's email and verify code to email login, then handles the server result.
 */
package com.calnonia.yuliyuli.ui.login

internal suspend fun LoginViewModel.handleIntentCollectEmailCode() {
    handleServerLogin(loginRepository.loginByEmail(currentState.email, currentState.verifyCode))
}
