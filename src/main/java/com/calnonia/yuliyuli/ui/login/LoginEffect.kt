package com.calnonia.yuliyuli.ui.login

// 登录页一次性效果，基类 LoginStateBase（带参数的见 ShowToast、NavigateToPrivacyPage、NavigateToProfileGuide、
// NavigateToDataConsent、NavigateToMainRoute）

/** 唤起谷歌登录 */
data object LaunchGoogleSignIn : LoginStateBase()

/** 唤起苹果登录 */
data object LaunchAppleSignIn : LoginStateBase()

/** 账号被封禁 */
data object AccountBanned : LoginStateBase()

/** 请求推送权限 */
data object RequestPushPermission : LoginStateBase()

/** 需要邀请码，进入角色邀请页 */
data object NavigateToRoleInvite : LoginStateBase()
