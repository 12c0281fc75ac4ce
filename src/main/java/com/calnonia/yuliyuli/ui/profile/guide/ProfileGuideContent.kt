/*
 * Connects ProfileGuideScreen to the activity's view model: it collects state, blocks back
 * navigation while a blocking load runs, and launches the birthday picker prefilled with the
 * current date.
 */
package com.calnonia.yuliyuli.ui.profile.guide

import androidx.activity.compose.BackHandler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

@Composable
fun ProfileGuideContent(
    activity: ProfileGuideActivity
) {
    val uiState = activity.viewModel.uiState.collectAsState()
    val state = uiState.value
    val handleIntent = activity.viewModel::onIntent

    // This reads uiState.value when back is pressed, not the captured state, so it sees the latest
    // loading flag.
    val onBack = {
        if (!uiState.value.isBlockingLoading) {
            activity.finish()
        }
    }

    BackHandler(onBack = onBack)

    // The picker intent also uses uiState.value when tapped, so its prefill reflects the current
    // birth fields.
    ProfileGuideScreen(
        state = state,
        onIntent = handleIntent,
        onOpenBirthdayPicker = {
            activity.birthdayLauncher.launch(
                app.helper.AppUtils.createProfileBirthdayIntent(activity, uiState.value.birthYear, uiState.value.birthMonth, uiState.value.birthDay)
            )
        }
    )
}
