/*
 * Suspend block that resumes onboarding after the guide without a dialog, then checks the
 * invite-code popup, in that order.
 */
package com.calnonia.yuliyuli.ui.main

import kotlinx.coroutines.CoroutineScope

internal class MainViewModel1(private val viewModel: MainViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.continueOnboardingAfterGuide(shouldShowDialog = false)
        viewModel.checkInviteCodePopup()
    }
}
