/*
 * Builds the shell activity's composable content by reading the current ShellState2 and passing it
 * to ShellScreen. The view model's handleIntent is remembered per view model, so the callback
 * stays stable.
 */
package com.calnonia.yuliyuli.ui.shell

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

class ShellActivityOnCreateContent(
    private val activity: ShellActivity,
    private val state: State<ShellState2>) {

    @Composable
    operator fun invoke() {
        val currentState by state
        val viewModel = activity.viewModel
        ShellScreen(
            currentState,
            remember(viewModel) { viewModel::handleIntent }
        )
    }
}
