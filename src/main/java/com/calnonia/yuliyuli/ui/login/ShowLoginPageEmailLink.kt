/*
 * Suspending wrapper that delegates email link handling to the login activity.
 */
package com.calnonia.yuliyuli.ui.login

internal class ShowLoginPageEmailLink(private val activity: LoginActivity) {
    suspend fun run() {
        activity.handleEmailLink()
    }
}
