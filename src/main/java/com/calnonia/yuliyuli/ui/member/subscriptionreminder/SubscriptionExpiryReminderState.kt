/*
 * Immutable snapshot of everything the subscription expiry reminder screen shows, published as an
 * MVI ViewState.
 */
package com.calnonia.yuliyuli.ui.member.subscriptionreminder

import androidx.annotation.DrawableRes
import mvi.ViewState

/**
 * The status banner is built from leading text, an optional number and trailing text;
 * memberCenterLink is null in the initial state and feeds the primary button's open-url effect.
 */
data class SubscriptionExpiryReminderState(
    val scenario: SubscriptionExpiryReminderScenario,
    val roleName: String,
    val avatarUrl: String,
    val heroImageUrl: String,
    @DrawableRes val titleImageRes: Int,
    val headline: String,
    val speechText: String,
    val showStatusBanner: Boolean,
    val statusBannerLeading: String,
    val statusBannerNumber: Int?,
    val statusBannerTrailing: String,
    val infoFootnote: String,
    val primaryButtonText: String,
    val secondaryButtonText: String,
    val memberCenterLink: String?,
) : ViewState
