/*
 * Runs the profile guide's startup: takes the supplied guide status or fetches one, copies its
 * consent and profile flags into local user data, and applies it to the view model. A completed
 * guide ends with a Finish effect; otherwise it may update character resources and load
 * questionnaire definitions. Blocking loading wraps the work and is cleared in finally, even on an
 * early return.
 */
package com.calnonia.yuliyuli.ui.profile.guide

import com.calnonia.yuliyuli.data.bean.ProfileGuideStatusRsp

class BootstrapFromActivityLambda(
    private val guideStatus: ProfileGuideStatusRsp?,
    private val viewModel: ProfileGuideViewModel,
    private val firstId: Int?,
    private val secondId: Int?,
    private val thirdId: Int?
) {
    suspend fun invoke() {
        // Set only when a fetch or questionnaire load may follow; finally reuses this flag, so it
        // clears only what it set.
        val shouldShowBlockingLoading = guideStatus == null || !guideStatus.questionnaireDone
        if (shouldShowBlockingLoading) {
            viewModel.transformState { it.copy(isBlockingLoading = true) }
        }
        try {
            // The finally block clears the loading state when the status cannot be fetched
            val resolvedGuideStatus = guideStatus ?: viewModel.fetchGuideStatusOrExit() ?: return
            val userLocalDataSource = viewModel.userLocalDataSource
            val dataConsentDone = resolvedGuideStatus.dataConsentDone
            // A null value leaves the stored consent untouched.
            if (dataConsentDone != null) {
                userLocalDataSource.setDataConsentDoneForCurrentUser(dataConsentDone)
            }
            userLocalDataSource.setProfileGuideProfileDone(resolvedGuideStatus.profileDone)
            viewModel.applyStatus(resolvedGuideStatus)
            // When both are done, it stops here before any resource or questionnaire work.
            if (resolvedGuideStatus.profileDone && resolvedGuideStatus.questionnaireDone) {
                userLocalDataSource.setProfileGuideInProgress(false)
                viewModel.sendEffect(
                    Finish(
                        false
                    )
                )
                return
            }

            if (firstId != null && secondId != null && thirdId != null) {
                viewModel.dispatchAction(
                    ProfileGuideAction.UpdateCharacterResources(firstId, secondId, thirdId)
                )
            }

            if (!resolvedGuideStatus.questionnaireDone) {
                viewModel.loadQuestionnaireDefinitions()
            }
        } finally {
            if (shouldShowBlockingLoading) {
                viewModel.transformState { it.copy(isBlockingLoading = false) }
            }
        }
    }
}
