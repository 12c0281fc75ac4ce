/*
 * Drives the subscription expiry reminder screen: it starts from a blank state, fills it once on
 * the first initialize intent, and turns the two button clicks into one-shot effects that either
 * dismiss the screen or open the member center link held in the current state.
 */
package com.calnonia.yuliyuli.ui.member.subscriptionreminder

import android.content.Context
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.core.locale.LocaleManager
import androidx.compose.ui.text.font.b_2
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import mvi.BaseViewModel

@HiltViewModel
class SubscriptionExpiryReminderViewModel @Inject constructor(
    @ApplicationContext val appContext: Context,
    val localeManager: LocaleManager,
) : BaseViewModel<SubscriptionExpiryReminderState, SubscriptionReminderBase>() {

    // Guards against building the state more than once.
    private var loadRequested = false

    /**
     * Blank state used until initialization: empty strings, no banner, no link, the three-day
     * scenario and a fixed title drawable.
     */
    override fun createInitialState(): SubscriptionExpiryReminderState {
        return SubscriptionExpiryReminderState(
            scenario = SubscriptionExpiryReminderScenario.EXPIRING_IN_3_DAYS,
            roleName = "",
            avatarUrl = "",
            heroImageUrl = "",
            titleImageRes = R.drawable.member_ic_no_daoqi_title,
            headline = "",
            speechText = "",
            showStatusBanner = false,
            statusBannerLeading = "",
            statusBannerNumber = null,
            statusBannerTrailing = "",
            infoFootnote = "",
            primaryButtonText = "",
            secondaryButtonText = "",
            memberCenterLink = null,
        )
    }

    fun handleIntent(intent: SubscriptionReminderStub) {
        when (intent) {
            is SubscriptionExpiryReminderInitialize -> {
                // A second initialize intent returns here, so the state is built only once per
                // view model instance.
                if (loadRequested) return
                loadRequested = true
                // Replaces the current state with the result of the b_2 call, cast to the state
                // type.
                setState { b_2(15, intent, this@SubscriptionExpiryReminderViewModel)(it) as SubscriptionExpiryReminderState }
            }

            SecondaryButtonClicked -> sendEffect(SubscriptionExpiryReminderDismiss)
            // The link is read from the current state at click time, so it is null if
            // initialization did not set one.
            PrimaryButtonClicked -> sendEffect(
                SubscriptionExpiryReminderOpenUrl(
                    url = stateFlow.value.memberCenterLink,
                ),
            )
        }
    }
}
