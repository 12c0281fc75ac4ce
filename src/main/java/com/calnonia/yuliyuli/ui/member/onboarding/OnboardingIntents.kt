package com.calnonia.yuliyuli.ui.member.onboarding

// 会员引导页意图，基类 OnboardingAction（带参数的见 Initialize、SelectPlan、RedeemSucceeded、ClickOpenHelpH5、ClickOpenTermsH5）；
// 一次性效果，基类 OnboardingBase（见 ShowToast、LaunchBilling、OpenUrlInWebView、RemoveOnboardingAndSwitchToMessageTab）

/** 会员引导页意图 */
typealias MemberOnboardingEvent = OnboardingAction

/** 点击订阅 */
data object SubscribeClick : OnboardingAction()

/** 点击兑换会员卡 */
data object RedeemCardClick : OnboardingAction()

/** 支付页未能拉起 */
data object BillingLaunchFailed : OnboardingAction()

/** 打开兑换会员卡弹窗 */
data object ShowRedeemDialog : OnboardingBase()
