/*
 * Passes the event's Google ID token to the token handler.
 */
package com.calnonia.yuliyuli.ui.login

internal suspend fun LoginViewModel.handleIntentGoogleIdToken(event: GoogleIdTokenReceived) {
    handleGoogleIdToken(event.idToken)
}
