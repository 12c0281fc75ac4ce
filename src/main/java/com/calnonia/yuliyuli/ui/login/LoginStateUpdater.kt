/*
 * Applies one user input event to LoginState, chosen by kind, and the event must be the type that
 * kind casts to.
 */
package com.calnonia.yuliyuli.ui.login

class LoginStateUpdater(private val event: LoginEvent, private val kind: Int) : (LoginState) -> LoginState { override fun invoke(it: LoginState): LoginState = when (kind) {
        0 -> {
            val e = event as SetPrivacyTermsCheckedEvent
            it.copy(privacyTermsChecked = e.checked)
        }
        1 -> {
            // Editing the email or the code clears its error flag.
            val e = event as EmailChanged
            it.copy(email = e.email, emailInvalid = false)
        }
        else -> {
            val e = event as VerifyCodeChanged
            it.copy(verifyCode = e.code, verifyCodeError = false)
        }
    } }
