package com.calnonia.yuliyuli.ui.login

// 对 LoginViewModel.handleIntent 的函数引用
private class LoginEventHandleIntentRef(
    private val receiver: LoginViewModel
) : (LoginEvent) -> Unit
by receiver::handleIntent
