package com.calnonia.yuliyuli.ui.login

import com.google.android.gms.tasks.OnFailureListener

private class LoginFailureHandler(
    private val activity: LoginActivity,
    private val mode: Int
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        // On failure, clears shouldResetOnStop, tells the view model, then hands the exception on.
        activity.shouldResetOnStop = false
        activity.loginViewModel.handleIntent(LoginIntent.LoginFailed)
        activity.handleAppleLoginError(e)
    }
}
