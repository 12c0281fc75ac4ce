package com.calnonia.yuliyuli.ui.login

import mvi.ViewState

/** ViewModel state */
data class LoginState(
    val step: LoginStep,
    val privacyTermsChecked: Boolean,
    val email: String,
    val emailInvalid: Boolean,
    val emailResendCountdownSeconds: Int,
    val verifyCode: String,
    val verifyCodeError: Boolean,
    val isLoginLoading: Boolean,
) : ViewState
