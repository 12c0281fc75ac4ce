package com.calnonia.yuliyuli.ui.main

/**
 * MainActivity 交给 MainViewModel.handleIntent 的用户意图，由 [MainViewModelHandleIntent1] 处理。
 */
sealed class MainIntent

/** 请求切回城市 Tab */
data object SwitchTabResult : MainIntent()

/** 新人引导页结束后继续引导流程 */
data object ProfileGuideResult : MainIntent()

/** 推荐角色开聊后检查会员状态 */
data object CheckMemberStatusAfterRecommend : MainIntent()

/** 身份卡已领取 */
data object IdentityCardClaimed : MainIntent()
