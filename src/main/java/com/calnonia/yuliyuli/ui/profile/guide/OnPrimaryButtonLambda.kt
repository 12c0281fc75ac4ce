/*
 * Advances the profile guide when the primary button is pressed. Step 1 validates and saves the
 * profile, then logs analytics in a separate coroutine; later steps save a questionnaire draft or
 * submit at the final step. Any failed check returns before moving on.
 */
package com.calnonia.yuliyuli.ui.profile.guide

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class OnPrimaryButtonLambda(
    private val state: ProfileGuideState,
    private val viewModel: ProfileGuideViewModel
) {
    suspend fun invoke() {
        if (state.currentStep == 1) {
            if (!viewModel.validateProfile(state, true)) {
                return
            }
            if (!viewModel.saveProfile(state)) {
                return
            }
            viewModel.viewModelScope.launch {
                viewModel.analyticsRepository.trackEvent(null, 1000L)
            }
        } else {
            val totalQuestions = viewModel.getTotalQuestions(state)
            // The step after the last question submits the questionnaire
            val submitStep = if (totalQuestions > 0) totalQuestions + 1 else 2
            if (state.currentStep == submitStep) {
                viewModel.setQuestionnaire(state)
                return
            }
            if (!viewModel.saveQuestionnaireDraft(state)) {
                return
            }
        }
        viewModel.dispatchAction(ProfileGuideAction.MoveToNextStep)
    }
}
