/*
 * Suspend block that turns one MainIntent, fixed at construction, into the matching MainViewModel
 * call when invoked. A MainIntent with no listed branch throws NoWhenBranchMatchedException.
 */
package com.calnonia.yuliyuli.ui.main

import kotlinx.coroutines.CoroutineScope

internal class MainViewModelHandleIntent1(
    private val event: MainIntent,
    private val viewModel: MainViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (event) {
            is SwitchTabResult -> {
                // Always targets the CITY tab.
                viewModel.sendEvent(SwitchTabEvent(MainActivity.MainTab.CITY))
            }
            is ProfileGuideResult -> {
                // Passes shouldShowDialog = true, while MainViewModel1 passes false for the same
                // continuation.
                viewModel.continueOnboardingAfterGuide(shouldShowDialog = true)
            }
            is CheckMemberStatusAfterRecommend -> {
                viewModel.checkMemberStatusAndShowOnboarding()
            }
            // Matched by equality rather than by type.
            IdentityCardClaimed -> {
                // Resets guideRequested first, so the flag is already false when the fetch with
                // the dialog starts.
                viewModel.guideRequested = false
                viewModel.fetchGuideRecommendCharacter(shouldShowDialog = true)
            }
            is MembershipPurchaseSuccess -> {
                val e = event as MembershipPurchaseSuccess
                // Renames the purchase fields for the call: firstOpen becomes isFirstTimeVip and
                // shellCount becomes firstShellBonus.
                viewModel.fetchMemberStatusAndShowSuccessDialog(
                    isFirstTimeVip = e.firstOpen,
                    conversationCount = e.conversationCount,
                    dreamCount = e.dreamCount,
                    firstShellBonus = e.shellCount
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
