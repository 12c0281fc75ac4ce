/*
 * Chooses what to draw for a guide step number. Step 1 is the profile edit form, filled from the
 * guide state, and each later step shows one questionnaire question. User input goes back out
 * through onAnswer as a GuideAction, wrapped in callback objects that are remembered so they are
 * rebuilt only when onAnswer, or the question, changes. While the questionnaire is loading and the
 * wanted question is not there yet, a spinner is shown; a step with no question and no request
 * running gets a placeholder.
 */
package com.calnonia.yuliyuli.ui.profile.guide

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.b_2
import com.calnonia.yuliyuli.ui.profile.edit.ClickAction
import com.calnonia.yuliyuli.utils.ImagePickerActions
import app.ui.theme.ColorPalette

@Composable
internal fun ProfileGuideStepContent(
    state: ProfileGuideState,
    onAnswer: (GuideAction) -> Unit,
    onClickAction: ImagePickerActions,

    onFinish: () -> Unit,
): @Composable AnimatedContentScope.(Int) -> Unit = { currentStep ->
    val questionnaireRequesting = state.questionnaireRequesting
    when (currentStep) {
        1 -> {
            // In onboarding, no birth error is shown, saving is never reported and the save button
            // is always visible, whatever the state holds.
            ProfileEditScreen(
                modifier = Modifier.fillMaxSize(),
                nickname = state.nickname,
                avatar = state.avatar,
                isLocalUploading = state.isAvatarUploading,
                gender = state.gender,
                birthYear = state.birthYear,
                birthMonth = state.birthMonth,
                birthDay = state.birthDay,
                mbti = state.mbti,
                birthError = null,
                showSaveButton = true,
                saving = false,
                headerMode = ProfileEditHeaderMode.Onboarding,
                actions = remember(onAnswer) { GuideActionCallback(onAnswer, 1) },
                onClickAction = remember(onClickAction) { ClickAction(onClickAction, 1) },
                onFieldChange = remember(onAnswer) { ChatMessageActions(onAnswer, 1) },
                onFinish = onFinish,
                onSelectionChange = remember(onAnswer) { ChatMessageActions(onAnswer, 2) },
            )
        }
        else -> {
            // Questionnaire steps follow the profile form step
            val questionIndex = currentStep - 2
            // Step 2 maps to index 0 and step 4 to index 2. A step past the end of the list, or
            // below 2 (step 0 gives -2), yields null instead of throwing.
            val question = state.questionnaire.getOrNull(questionIndex)
            when {
                // A missing question shows the spinner only while a request is running; once the
                // request ends, the placeholder branch takes over.
                questionnaireRequesting && question == null -> {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center,
                    ) {
                        CircularProgressIndicator(color = ColorPalette.Accent)
                    }
                }
                // A loaded question is shown even while a request is still running, but back
                // navigation stays off until the request finishes.
                question != null -> showQuestionnaireStep(
                    modifier = Modifier.fillMaxSize(),
                    question = question,
                    selectedAnswers = state.questionnaireSelections[question.questionKey],
                    onAnswerSelected = remember(onAnswer, question) { b_2(19, onAnswer, question) },
                    canGoBack = state.canGoBack && !questionnaireRequesting,
                    actions = remember(onAnswer) { GuideActionCallback(onAnswer, 2) },
                )
                else -> {
                    // Reached when this step has no question and nothing is loading, for example
                    // when the questionnaire is empty or shorter than the step count.
                    showPlaceholderStep(
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
        }
    }
}
