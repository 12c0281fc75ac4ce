package com.calnonia.yuliyuli.ui.mine.setting

// 设置页一次性效果，基类 SettingsItemBase（带参数的见 ShowToast、JumpToWeb、ShowDeleteAccountDialog）

/** 进入关于页 */
data object NavigateToAbout : SettingsItemBase()

/** 已退出登录或已注销：回到登录页 */
data object LogoutEvent : SettingsItemBase()

/** 进入调试页 */
data object OpenDebugPage : SettingsItemBase()
