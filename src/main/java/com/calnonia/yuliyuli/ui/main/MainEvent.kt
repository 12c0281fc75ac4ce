package com.calnonia.yuliyuli.ui.main

/**
 * MainViewModel 发给 MainActivity 的一次性事件，由 [MainEffectCollector] 处理。
 */
sealed class MainEvent

/** 切换底部 Tab */
data class SwitchTabEvent(val tab: MainActivity.MainTab) : MainEvent()

/** 展示 toast */
data class ShowToastEvent(val message: String) : MainEvent()

/** 展示邀请码弹窗 */
data object ShowInviteCodeDialog : MainEvent()

/** 推荐角色加载弹窗的显示与隐藏 */
data class UpdateRecommendLoadingEvent(val visible: Boolean) : MainEvent()
