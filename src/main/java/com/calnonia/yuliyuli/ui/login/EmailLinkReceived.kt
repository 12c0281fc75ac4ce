package com.calnonia.yuliyuli.ui.login

/** 页面事件 */
data class EmailLinkReceived(val email: String, val link: String) : LoginEvent()
