package com.calnonia.yuliyuli.ui.login

/**
 * Login event carrying the new verification code text from the input.
 */
data class OnVerifyCodeChanged(val code: String) : LoginEvent()
