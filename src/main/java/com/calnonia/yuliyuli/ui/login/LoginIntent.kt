package com.calnonia.yuliyuli.ui.login

// 登录页无参数事件（带参数的见 EmailChanged、VerifyCodeChanged、SetPrivacyTermsCheckedEvent、GotoPrivacyPage、
// EmailLinkReceived、GoogleIdTokenReceived）

/** 点击谷歌登录 */
data object GoogleLoginClick : LoginEvent()

/** 点击苹果登录 */
data object AppleLoginClick : LoginEvent()

/** 点击邮箱登录 */
data object EmailLoginClick : LoginEvent()

/** 返回欢迎页 */
data object GotoBack : LoginEvent()

/** 发送邮箱验证码 */
data object SendEmailCode : LoginEvent()

/** 重新发送邮箱验证码 */
data object ResendEmailCode : LoginEvent()

/** 苹果登录成功 */
data object AppleSignInSuccess : LoginEvent()

/** 登录失败或取消，结束加载状态 */
data object LoginFailed : LoginEvent()
