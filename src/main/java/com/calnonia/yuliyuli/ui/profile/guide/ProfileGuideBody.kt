/*
 * Builds the profile guide's screen body as a content lambda that takes inner padding. A cropped
 * full-screen background image sits under an animated area that follows state.currentStep, so each
 * step change plays a transition. Answers, image-picker actions and finish are passed unchanged to
 * the step content.
 */
package com.calnonia.yuliyuli.ui.profile.guide

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.calnonia.yuliyuli.utils.ImagePickerActions
import app.ui.theme.ColorPalette

@Composable
internal fun ProfileGuideBody(
    backgroundRes: Int,
    state: ProfileGuideState,
    onAnswer: (GuideAction) -> Unit,
    onClickAction: ImagePickerActions,

    onFinish: () -> Unit,
): @Composable (PaddingValues) -> Unit = { innerPadding ->
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.Background),
        contentAlignment = Alignment.TopStart,
    ) {
        // Drawn first and without the inner padding, so it stays behind the steps and covers the
        // whole screen, insets included.
        Image(
            painter = painterResource(id = backgroundRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // Keyed on the step number: when currentStep changes, the old step animates out, the new
        // one animates in, and the step number is handed to the content lambda.
        AnimatedContent(
            targetState = state.currentStep,
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
            label = "profile_guide_step",
            transitionSpec = remember { ProfileGuideStateTransform(3) },
            content = ProfileGuideStepContent(
                state = state,
                onAnswer = onAnswer,
                onClickAction = onClickAction,

                onFinish = onFinish,
            ),
        )
    }
}
