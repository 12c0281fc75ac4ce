/*
 * Composable entry that renders LoginContent from the current LoginState and sends every user
 * intent to the activity's login view model.
 */
package com.calnonia.yuliyuli.ui.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class ShowLoginPageContent(
    private val activity: LoginActivity,
    private val uiState: State<LoginState>
) {
    @Composable
    operator fun invoke() {
        LoginContent(
            state = uiState.value,
            onIntent = activity.loginViewModel::handleIntent
        )
    }
}
