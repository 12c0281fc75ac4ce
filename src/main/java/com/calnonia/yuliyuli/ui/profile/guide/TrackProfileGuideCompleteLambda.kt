/*
 * Sends analytics event 1001, with a null first argument, through the view model.
 */
package com.calnonia.yuliyuli.ui.profile.guide

class TrackProfileGuideCompleteLambda(
    private val viewModel: ProfileGuideViewModel
) {
    suspend fun invoke() {
        viewModel.analyticsRepository.trackEvent(null, 1001L)
    }
}
