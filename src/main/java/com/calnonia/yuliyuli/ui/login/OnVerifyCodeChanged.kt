/*
 * Login event raised when the verification code input text changes.
 */
package com.calnonia.yuliyuli.ui.login

data class VerifyCodeChanged(val code: String) : LoginEvent()
