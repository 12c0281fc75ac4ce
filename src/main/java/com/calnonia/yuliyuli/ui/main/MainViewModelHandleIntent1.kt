package com.calnonia.yuliyuli.ui.main

import com.calnonia.yuliyuli.ui.main.MainEvent
import kotlinx.coroutines.CoroutineScope

internal class MainViewModelHandleIntent1(
    private val event: MainEvent,
    private val viewModel: MainViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Each event maps to exactly one view-model action, and any event not listed here throws.
        when (event) {
            is SwitchTabResult -> {
                viewModel.emit(SwitchTabEvent(MainActivity.MainTab.CITY))
            }
            is ProfileGuideResult -> {
                // Passes closeGuide = true, while MainViewModel1 passes false for the same
                // continuation.
                viewModel.continueOnboardingAfterGuide(closeGuide = true)
            }
            is CheckMemberStatusAfterRecommend -> {
                viewModel.checkMemberStatusAndShowOnboarding()
            }
            IdentityCardClaimed -> {
                // The flag is cleared before the fetch starts, so the fetch runs with it false.
                viewModel.guideRequested = false
                viewModel.fetchGuideRecommendCharacter(allowAutoApply = true)
            }
            is MembershipPurchaseSuccess -> {
                val e = event as MembershipPurchaseSuccess
                viewModel.fetchMemberStatusAndShowSuccessDialog(
                    firstOpen = e.firstOpen,
                    conversationCount = e.conversationCount,
                    dreamCount = e.dreamCount,
                    shellCount = e.shellCount
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
