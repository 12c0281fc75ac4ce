/*
 * Failure listener for a login task that marks the activity not to reset on stop, reports
 * LoginFailed, then hands the exception to handleAppleLoginError.
 */
package com.calnonia.yuliyuli.ui.login

import com.google.android.gms.tasks.OnFailureListener

internal class LoginFailureHandler(
    private val activity: LoginActivity,
    private val mode: Int
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        activity.shouldResetOnStop = false
        activity.loginViewModel.handleIntent(LoginFailed)
        activity.handleAppleLoginError(e)
    }
}
