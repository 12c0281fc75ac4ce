/*
 * Unpacks an email link event into its email and link for handling.
 */
package com.calnonia.yuliyuli.ui.login

internal suspend fun LoginViewModel.handleIntentEmailLink(event: EmailLinkReceived) {
    handleEmailLinkReceived(event.email, event.link)
}
