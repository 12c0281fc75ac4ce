/*
 * Builds fixed preview states for the subscription expiry reminder. One private factory fills
 * every text and image field with a fixed or empty value, and three public functions choose the
 * scenario, whether the status banner shows, and its number.
 */
package com.calnonia.yuliyuli.ui.member.subscriptionreminder

import com.calnonia.yuliyuli.R

/** 预览用的提醒状态 */
internal object SubscriptionReminderPreviewData {
    /**
     * The headline is the enum constant's name, so previews show the scenario identifier rather
     * than real copy.
     */
    private fun state(scenario: SubscriptionExpiryReminderScenario, showBanner: Boolean, number: Int?) =
        SubscriptionExpiryReminderState(
            scenario = scenario,
            roleName = "江野",
            avatarUrl = "",
            heroImageUrl = "",
            titleImageRes = R.drawable.member_ic_no_daoqi_title,
            headline = scenario.name,
            speechText = "",
            showStatusBanner = showBanner,
            statusBannerLeading = "",
            statusBannerNumber = number,
            statusBannerTrailing = "",
            infoFootnote = "",
            primaryButtonText = "",
            secondaryButtonText = "",
            memberCenterLink = null,
        )

    fun expiringSoonState() = state(SubscriptionExpiryReminderScenario.EXPIRING_IN_3_DAYS, false, null)

    fun expiryDayState() = state(SubscriptionExpiryReminderScenario.EXPIRY_DAY, true, 30)

    fun frozenClearTomorrowState() = state(SubscriptionExpiryReminderScenario.FROZEN_CLEAR_TOMORROW, true, 30)
}
