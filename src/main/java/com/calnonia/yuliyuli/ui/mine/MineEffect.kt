package com.calnonia.yuliyuli.ui.mine

// 我的页面一次性效果，基类 MineEvent（带参数的见 ShowToast、NavigateToWeb；NavigateToShellEvent 见同名 Java 类）

/** 进入资料编辑 */
data object NavigateToProfileEdit : MineEvent()

/** 进入存档管理 */
data object NavigateToArchiveManager : MineEvent()

/** 进入会员引导页 */
data object NavigateToMembershipOnboarding : MineEvent()

/** 调试：展示订阅到期提醒 */
data object ShowSubscriptionReminderTest : MineEvent()

/** 调试：开始诊断 */
data object NavigateToStartDiagnosisEffect : MineEvent()

/** 调试：诊断结果 */
data object NavigateToDiagnosisResultEffect : MineEvent()
