package com.calnonia.yuliyuli.ui.mine.setting

// 设置页意图，基类 SettingsItemMarker（点击条目见 ClickItem）

/** 抽屉打开时重新拉取设置页 */
data object LoadSettings : SettingsItemMarker()

/** 退出登录 */
data object Logout : SettingsItemMarker()

/** 确认注销账号 */
data object DeleteAccount : SettingsItemMarker()
