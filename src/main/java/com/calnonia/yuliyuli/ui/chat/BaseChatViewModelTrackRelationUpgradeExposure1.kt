/*
 * Sends analytics event 1013 through the view model's analytics repository, with null as the first
 * argument.
 */
package com.calnonia.yuliyuli.ui.chat

internal class BaseChatViewModelTrackRelationUpgradeExposure1(
    private val viewModel: BaseChatViewModel,
) {
    suspend fun invokeSuspend() {
        viewModel.analyticsRepository.trackEvent(null, 1013L)
    }
}
