/*
 * Sends analytics event 1014 through the view model's analytics repository, with null as the first
 * argument.
 */
package com.calnonia.yuliyuli.ui.chat

internal class BaseChatViewModelTrackRelationUpgradeActionClick1(
    private val viewModel: BaseChatViewModel,
) {
    suspend fun invokeSuspend() {
        viewModel.analyticsRepository.trackEvent(null, 1014L)
    }
}
