package com.calnonia.yuliyuli.ui.member.subscriptionreminder

// 订阅到期提醒：意图基类 SubscriptionReminderStub（初始化见 SubscriptionExpiryReminderInitialize），效果基类 SubscriptionReminderBase

/** 订阅到期提醒意图 */
typealias SubscriptionExpiryReminderIntent = SubscriptionReminderStub

/** 点击“立即续订” */
data object PrimaryButtonClicked : SubscriptionReminderStub()

/** 点击“稍后” */
data object SecondaryButtonClicked : SubscriptionReminderStub()

/** 关闭弹窗 */
data object SubscriptionExpiryReminderDismiss : SubscriptionReminderBase()

/** 打开会员中心（url 为空时由页面兜底） */
data class SubscriptionExpiryReminderOpenUrl(val url: String?) : SubscriptionReminderBase()
