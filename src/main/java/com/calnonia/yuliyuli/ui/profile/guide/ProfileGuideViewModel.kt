/*
 * Runs a multi-step profile guide in which step 1 collects profile fields and each later step
 * shows one questionnaire question, so with N questions the question steps run from 2 to N+1. UI
 * intents enter through onIntent, and local edits go through the private dispatchAction, which
 * recomputes btnEnable with isStepComplete after every change. The primary button saves the
 * profile, then saves a draft after each question, and submits the whole questionnaire on the last
 * question step. Server status from applyStatus decides the starting step and restores draft
 * answers. Network results come back as Kotlin Result values, and failures surface as toast events
 * or a Finish event.
 */
package com.calnonia.yuliyuli.ui.profile.guide

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.core.util.log.LogTagProfile
import com.calnonia.yuliyuli.data.analytics.repository.AnalyticsRepositoryImpl
import com.calnonia.yuliyuli.data.bean.ProfileGuideStatusRsp
import com.calnonia.yuliyuli.data.bean.ProfileQuestionnaireAnswer
import com.calnonia.yuliyuli.data.bean.ProfileQuestionnaireAnswerItems
import com.calnonia.yuliyuli.data.bean.ProfileSetReq
import com.calnonia.yuliyuli.data.upload.repository.UploadRepositoryImpl
import com.calnonia.yuliyuli.data.user.repository.UserRepositoryImpl
import com.calnonia.yuliyuli.data.user.source.UserLocalDataSourceImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Year
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.util.Utils.getFormattedString
import mvi.BaseViewModel

/**
 * State is held by BaseViewModel. Changes made through updateState keep the previous btnEnable
 * value, while dispatchAction and applyStatus recompute it.
 */
@HiltViewModel
class ProfileGuideViewModel @Inject constructor(
    val uploadRepository: UploadRepositoryImpl,
    val userRepository: UserRepositoryImpl,
    val userLocalDataSource: UserLocalDataSourceImpl,
    val analyticsRepository: AnalyticsRepositoryImpl,
) : BaseViewModel<ProfileGuideState, ProfileGuideEvent>() {
    fun onIntent(intent: ProfileGuideIntent) {
        when (intent) {
            // Back never moves below step 1, and it does not check whether the profile is already
            // saved (BlockPrimaryBack does).
            Back -> {
                val currentState = uiState.value
                when {
                    currentState.currentStep > 1 -> {
                        dispatchAction { copy(currentStep = currentState.currentStep - 1) }
                    }
                }
            }

            PrimaryButton -> {
                val currentState = uiState.value
                // Taps are ignored while the current step is incomplete. The coroutine works on
                // this snapshot, so edits made during the request are not seen by onPrimaryButton.
                if (currentState.btnEnable) {
                    viewModelScope.launch {
                        onPrimaryButton(currentState)
                    }
                }
            }

            is NicknameChanged -> {
                dispatchAction { copy(nickname = intent.value) }
            }

            is GenderSelected -> {
                dispatchAction { copy(gender = intent.gender) }
            }

            is BirthdayChanged -> {
                dispatchAction {
                    copy(
                        birthYear = intent.year,
                        birthMonth = intent.month,
                        birthDay = intent.day,
                    )
                }
            }

            is MbtiChanged -> {
                dispatchAction { copy(mbti = intent.value) }
            }

            is UpdateAvatar -> {
                // Sets the loading flag at once with updateState, so btnEnable stays as it was
                // until updateAvatar clears the flag through dispatchAction.
                val uri = Uri.parse(intent.avatarUri)
                updateState { copy(isProfileUpdateLoading = true) }
                viewModelScope.launch {
                    updateAvatar(uri)
                }
            }

            is QuestionnaireOptionSelected -> {
                // Map addition replaces any earlier answer for the same questionKey, so
                // reselecting overwrites rather than duplicates.
                dispatchAction {
                    copy(
                        questionnaireSelections = questionnaireSelections + (intent.questionKey to intent.optionCode)
                    )
                }
            }

            EditNickname -> {
                val currentState = uiState.value
                // Passes the current nickname, which may be null, to the screen as an event and
                // does not change state.
                sendEvent(AssistantMessageHolder(currentState.nickname))
            }

            BlockPrimaryBack -> {
                val currentState = uiState.value
                // The profile step cannot be revisited once the profile is saved.
                when {
                    // Step 1 has nothing before it. Any step other than 2 steps back freely, and
                    // step 2 steps back only while profileDone is false.
                    currentState.currentStep == 1 -> Unit

                    currentState.currentStep != 2 -> {
                        dispatchAction { copy(currentStep = currentState.currentStep - 1) }
                    }

                    !currentState.profileDone -> {
                        dispatchAction { copy(currentStep = currentState.currentStep - 1) }
                    }
                }
            }
        }
    }

    private suspend fun onPrimaryButton(currentState: ProfileGuideState) {
        when (currentState.currentStep) {
            1 -> {
                // After a failed definitions load, the primary button acts as a retry and does not
                // validate or save the profile.
                if (currentState.guideLoadFailed) {
                    loadQuestionnaireDefinitions()
                    return
                }
                // Validation shows a toast for the first failing field. saveProfile also shows its
                // own toast on failure, so nothing more is needed here.
                if (!validateProfile(currentState, showError = true)) return
                if (!saveProfile(currentState)) return
                val questionCount = getTotalQuestions(currentState)
                // With 5 questions nextStep is 2. With 0 known questions it is 0 + 2 = 2, so step
                // 2 is reached either way.
                val nextStep = if (questionCount > 0) 2 else questionCount + 2
                dispatchAction { copy(currentStep = nextStep) }
            }

            else -> {
                // If fewer definitions are loaded than the server expects, for example 3 of 5, the
                // questions are reloaded instead of advancing.
                if (currentState.questionnaire.size < getTotalQuestions(currentState)) {
                    loadQuestionnaireDefinitions()
                    return
                }
                when {
                    // With 5 questions the last question step is 6, so step 6 or later submits,
                    // and earlier steps save a draft.
                    currentState.currentStep >= getTotalQuestions(currentState) + 1 -> {
                        when {
                            // On success setQuestionnaire has already sent Finish. On failure it
                            // has already shown a toast or moved the step back.
                            setQuestionnaire(currentState) -> return
                        }
                    }

                    else -> {
                        when {
                            saveQuestionnaireDraft(currentState) -> {
                                // Advances only after the draft is stored, so a failed save leaves
                                // the user on the same question.
                                dispatchAction { copy(currentStep = currentStep + 1) }
                            }
                        }
                    }
                }
            }
        }
    }

    private suspend fun updateAvatar(uri: Uri) {
        val result = uploadRepository.uploadAvatar(uri).first()
        // A URL is used only when the call itself succeeded and the response reports success.
        // Otherwise the previous avatar is kept, but the loading flag is still cleared.
        val avatarUrl = result.getOrNull()?.takeIf { it.isSuccess }?.data
        dispatchAction { copy(avatar = avatarUrl ?: avatar, isProfileUpdateLoading = false) }
    }

    /**
     * Returns the status data or null. On null it has already queued a toast and Finish(false), so
     * callers only need to stop.
     */
    suspend fun fetchGuideStatusOrExit(): ProfileGuideStatusRsp? {
        val result = userRepository.getProfileGuideStatus().first()
        result.fold(
            onSuccess = { response ->
                if (response.isSuccess && response.data != null) {
                    // A non-local return from the fold lambda, so the trailing null return is
                    // reached only on failure.
                    return response.data
                }
                sendEvent(
                    ShowToastString(
                        response.message ?: getFormattedString(R.string.profile_guide_status_load_failed),
                        null,
                    )
                )
                sendEvent(Finish(false))
            },
            onFailure = { error ->
                sendEvent(
                    ShowToastString(
                        error.message ?: getFormattedString(R.string.profile_guide_status_load_failed),
                        null,
                    )
                )
                sendEvent(Finish(false))
            },
        )
        return null
    }

    suspend fun loadQuestionnaireDefinitions() {
        // Clears guideLoadFailed before the request so that a retry starts from a clean state.
        updateState { copy(isLoadingDefinitions = true, guideLoadFailed = false) }
        val result = userRepository.getProfileGuideQuestionnaire().first()
        result.fold(
            onSuccess = { response ->
                if (response.isSuccess && response.data != null) {
                    // Questions are ordered by sortOrder, and the list index plus 2 gives the step
                    // that shows each question.
                    val questionnaire = response.data.questions.sortedBy { it.sortOrder }
                    updateState {
                        val newState = copy(
                            questionnaire = questionnaire,
                            isLoadingDefinitions = false,
                        )
                        // Recomputed because the current question step may only now have a
                        // definition to check against.
                        newState.copy(btnEnable = isStepComplete(newState))
                    }
                } else {
                    // A rejected response empties the questionnaire, while the thrown-failure
                    // branch below leaves any loaded list in place.
                    updateState {
                        copy(
                            isLoadingDefinitions = false,
                            guideLoadFailed = true,
                            questionnaire = emptyList(),
                        )
                    }
                    sendEvent(
                        ShowToastString(
                            response.message
                                ?: getFormattedString(R.string.profile_guide_questionnaire_load_failed),
                            null,
                        )
                    )
                }
            },
            onFailure = { error ->
                updateState {
                    copy(
                        isLoadingDefinitions = false,
                        guideLoadFailed = true,
                    )
                }
                sendEvent(
                    ShowToastString(
                        error.message
                            ?: getFormattedString(R.string.profile_guide_questionnaire_load_failed),
                        null,
                    )
                )
            },
        )
    }

    /**
     * Returns false with no toast if nickname, birthday parts or mbti are null. Avatar and gender
     * may be null.
     */
    suspend fun saveProfile(state: ProfileGuideState): Boolean {
        val profileSetReq = ProfileSetReq(
            nickname = state.nickname ?: return false,
            avatar = state.avatar,
            gender = state.gender?.code,
            birthYear = state.birthYear ?: return false,
            birthMonth = state.birthMonth ?: return false,
            birthDay = state.birthDay ?: return false,
            mbti = state.mbti ?: return false,
            worldIdentity = "旅人",
        )
        // Sent only after the local null checks pass. Both local flags below are written only
        // after the server accepts the profile.
        val result = userRepository.setProfileGuideProfile(profileSetReq).first()
        result.fold(
            onSuccess = { response ->
                if (!response.isSuccess) {
                    sendEvent(
                        ShowToastString(
                            response.message ?: getFormattedString(R.string.profile_guide_profile_save_failed),
                            null,
                        )
                    )
                    // Returning false stops onPrimaryButton from advancing to step 2.
                    return false
                }
                userLocalDataSource.setDataConsentDoneForCurrentUser(true)
                userLocalDataSource.setProfileGuideProfileDone(true)
                return true
            },
            onFailure = { error ->
                sendEvent(
                    ShowToastString(
                        error.message ?: getFormattedString(R.string.profile_guide_profile_save_failed),
                        null,
                    )
                )
                return false
            },
        )
    }

    /**
     * Sends every answer collected so far, not just the current one, built by buildAnswerItems.
     */
    suspend fun saveQuestionnaireDraft(state: ProfileGuideState): Boolean {
        val request = buildAnswerItems(state)
        val result = userRepository.saveProfileGuideDraft(request).first()
        result.fold(
            onSuccess = { response ->
                if (!response.isSuccess) {
                    sendEvent(
                        ShowToastString(
                            response.message ?: getFormattedString(R.string.profile_guide_draft_save_failed),
                            null,
                        )
                    )
                    return false
                }
                return true
            },
            onFailure = { error ->
                sendEvent(
                    ShowToastString(
                        error.message ?: getFormattedString(R.string.profile_guide_draft_save_failed),
                        null,
                    )
                )
                return false
            },
        )
    }

    /**
     * Checks every answer before sending and returns true only after the server accepts the
     * submission and Finish(true) has been sent.
     */
    suspend fun setQuestionnaire(state: ProfileGuideState): Boolean {
        val questions = state.questionnaire
        val selections = state.questionnaireSelections
        val firstUnansweredQuestionIndex =
            if (questions.size < getTotalQuestions(state)) {
                // When definitions are missing, the first unloaded index counts as unanswered.
                // With 3 of 5 loaded, the index is 3.
                questions.size
            } else {
                questions.indexOfFirst { question ->
                    question.questionKey.isBlank() || selections[question.questionKey].isNullOrBlank()
                }
            }
        // Index i maps to step i + 2, so a missing answer at index 3 sends the user back to step
        // 5.
        if (firstUnansweredQuestionIndex >= 0) {
            LogTagProfile.error(
                "问卷提交拦截: questions=${questions.map { it.questionKey }}, expectedCount=${state.questionnaireExpectedCount}, answeredKeys=${selections.keys}, missingStep=${firstUnansweredQuestionIndex + 2}",
                false,
            )
            sendEvent(ShowToastRes(R.string.profile_guide_questionnaire_incomplete, false))
            dispatchAction { copy(currentStep = firstUnansweredQuestionIndex + 2) }
            return false
        }
        val request = buildAnswerItems(state)
        val result = userRepository.setProfileGuideQuestionnaire(request).first()
        result.fold(
            onSuccess = { response ->
                if (!response.isSuccess) {
                    sendEvent(
                        ShowToastString(
                            response.message ?: getFormattedString(R.string.profile_guide_set_failed),
                            false,
                        )
                    )
                    return false
                }
                viewModelScope.launch {
                    trackProfileGuideComplete()
                }
                userLocalDataSource.setProfileGuideInProgress(false)
                sendEvent(Finish(true))
                return true
            },
            onFailure = { error ->
                sendEvent(
                    ShowToastString(
                        error.message ?: getFormattedString(R.string.profile_guide_set_failed),
                        false,
                    )
                )
                return false
            },
        )
    }

    private suspend fun trackProfileGuideComplete() {
        TrackProfileGuideCompleteLambda(this).invoke()
    }

    /**
     * Arguments are positional and follow the state constructor's parameter order, so reordering
     * that class changes what these values mean.
     */
    override fun createInitialState(): ProfileGuideState {
        return ProfileGuideState(
            1, 1, false, false, null, null, false, null, null, null, null, null, false, false, null,
            emptyList(), emptyMap(), false,
        )
    }

    fun applyStatus(status: ProfileGuideStatusRsp) {
        // Server steps below 1 are raised to 1.
        val baseStep = status.currentStep.coerceAtLeast(1)
        // Cases, with 5 questions and a last question step of 6: profile not done gives 1, and a
        // finished questionnaire keeps baseStep. A baseStep of 4 stays 4. A baseStep of 9 with
        // current index 3 gives 1 + 3 = 4, and without an index it is clamped to 6.
        val targetStep = if (!status.profileDone) {
            1
        } else if (status.questionnaireDone) {
            baseStep
        } else {
            val totalQuestions = status.questionnaireTotalQuestions
                ?.takeIf { it > 0 }
            if (totalQuestions == null) {
                // With an unknown or zero count, the step is at least 2 and has no upper bound.
                baseStep.takeIf { it >= 2 } ?: 2
            } else {
                val lastQuestionStep = totalQuestions + 1
                if (baseStep in 2..lastQuestionStep) {
                    baseStep
                } else {
                    val currentQuestionIndex = status.questionnaireCurrentQuestionIndex
                        ?.takeIf { it > 0 }
                    if (currentQuestionIndex != null) {
                        // The index is treated as 1-based, so index 1 maps to step 2, and values
                        // above the count are clamped to the last question.
                        1 + currentQuestionIndex.coerceIn(1, totalQuestions)
                    } else {
                        baseStep.coerceIn(2, lastQuestionStep)
                    }
                }
            }
        }
        // Draft items with a blank key or blank option are dropped. If a key repeats, toMap keeps
        // the last one.
        val answerSelections = status.questionnaireDraft?.answerItems.orEmpty()
            .mapNotNull { item ->
                val optionCode = item.optionCode
                if (optionCode.isNullOrBlank() || item.questionKey.isBlank()) {
                    null
                } else {
                    item.questionKey to optionCode
                }
            }
            .toMap()
        updateState {
            val newState = copy(
                currentStep = targetStep,
                totalSteps = status.totalSteps,
                profileDone = status.profileDone,
                questionnaireExpectedCount = status.questionnaireTotalQuestions?.takeIf { it > 0 },
                questionnaireSelections = answerSelections,
            )
            newState.copy(btnEnable = isStepComplete(newState))
        }
    }

    fun validateProfile(
        state: ProfileGuideState,
        showError: Boolean,
    ): Boolean {
        // Checks run in this order, and only the first failure is reported. With showError false,
        // this serves as a silent check for btnEnable.
        return when {
            state.nickname.isNullOrBlank() -> {
                if (showError) sendEvent(ShowToastRes(R.string.profile_guide_validate_nickname, null))
                false
            }

            state.gender == null -> {
                if (showError) sendEvent(ShowToastRes(R.string.profile_guide_validate_gender, null))
                false
            }

            // The range is inclusive on both ends. The current year comes from the device clock,
            // so 1964 through this year are accepted.
            state.birthYear == null || state.birthYear !in 1964..Year.now().value -> {
                if (showError) sendEvent(ShowToastRes(R.string.profile_guide_validate_birth_year, null))
                false
            }

            // Only the length is checked, so any 4-character string passes.
            state.mbti == null || state.mbti.length != 4 -> {
                if (showError) sendEvent(ShowToastRes(R.string.profile_guide_validate_mbti, null))
                false
            }

            else -> true
        }
    }

    fun isStepComplete(state: ProfileGuideState): Boolean = when (state.currentStep) {
        1 -> validateProfile(state, showError = false)
        else -> {
            val questionCount = getTotalQuestions(state)
            // Without a known question count, step 2 still counts as a question step.
            val lastQuestionStep = if (questionCount <= 0) 2 else questionCount + 1
            // Steps past the last question, including one reached when the count is 0, are treated
            // as complete.
            if (state.currentStep !in 2..lastQuestionStep) {
                true
            } else {
                // A question step whose definition is not loaded yet counts as incomplete. For
                // example, step 2 with an empty list returns false.
                val question = state.questionnaire.getOrNull(state.currentStep - 2) ?: return false
                !state.questionnaireSelections[question.questionKey].isNullOrBlank()
            }
        }
    }

    /** Starts the guide from the launching intent: status (or fetch), prefilled birthday, definitions. */
    fun bootstrapFromActivity(initialStatus: ProfileGuideStatusRsp?, prefillYear: Int?, prefillMonth: Int?, prefillDay: Int?) {
        viewModelScope.launch { BootstrapFromActivityLambda(initialStatus, this@ProfileGuideViewModel, prefillYear, prefillMonth, prefillDay).invoke() }
    }

    /**
     * Unlike dispatchAction, this does not recompute btnEnable.
     */
    fun transformState(reducer: (ProfileGuideState) -> ProfileGuideState) = updateState { reducer(it) }

    /**
     * Lets outside code apply a ProfileGuideAction reducer, with the same btnEnable refresh.
     */
    fun dispatchAction(action: ProfileGuideAction) = dispatchAction { action.reduce(this) }

    // Applies the change and refreshes whether the primary button is enabled for the new state.
    private fun dispatchAction(action: ProfileGuideState.() -> ProfileGuideState) {
        updateState {
            val newState = action()
            newState.copy(btnEnable = isStepComplete(newState))
        }
    }

    /**
     * Answers follow questionnaire order. Selections whose key is not in the loaded questionnaire,
     * and blank keys or options, are left out.
     */
    private fun buildAnswerItems(state: ProfileGuideState): ProfileQuestionnaireAnswerItems {
        val answerItems = state.questionnaire
            .map { it.questionKey }
            .filter { it.isNotBlank() }
            .mapNotNull { questionKey ->
                state.questionnaireSelections[questionKey]
                    ?.let { optionCode ->
                        if (optionCode.isBlank()) {
                            null
                        } else {
                            ProfileQuestionnaireAnswer(
                                questionKey = questionKey,
                                optionCode = optionCode,
                            )
                        }
                    }
            }
        return ProfileQuestionnaireAnswerItems(answerItems)
    }

    fun getTotalQuestions(state: ProfileGuideState): Int {
        // A positive server count takes priority. Otherwise the number of loaded definitions is
        // used, which is 0 before loading.
        val expectedCount = state.questionnaireExpectedCount?.takeIf { it > 0 }
        if (expectedCount != null) return expectedCount
        return state.questionnaire.size
    }
}
