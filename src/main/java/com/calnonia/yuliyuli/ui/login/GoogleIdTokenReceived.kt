package com.calnonia.yuliyuli.ui.login

/** 事件 */
data class GoogleIdTokenReceived(val idToken: String) : LoginEvent()
