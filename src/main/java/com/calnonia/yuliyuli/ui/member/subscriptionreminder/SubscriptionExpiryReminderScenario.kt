/*
 * Lists the reminder cases in time order, from three days before expiry to frozen-data clearing.
 */
package com.calnonia.yuliyuli.ui.member.subscriptionreminder

/**
 * 订阅到期提醒场景。文案按声明顺序（ordinal）选取，顺序不可调整。
 */
enum class SubscriptionExpiryReminderScenario {
    EXPIRING_IN_3_DAYS,
    EXPIRY_DAY,
    DAY_AFTER_EXPIRY,
    DAY_3_AFTER_EXPIRY,
    FROZEN_CLEAR_IN_7_DAYS,
    FROZEN_CLEAR_TOMORROW,
}
