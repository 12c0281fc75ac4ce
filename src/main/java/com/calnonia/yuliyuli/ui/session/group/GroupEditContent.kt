/*
 * Collects the activity's view model state as Compose state and renders GroupEditScreen, which
 * sends user intents back to the view model.
 */
package com.calnonia.yuliyuli.ui.session.group

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

@Composable
fun GroupEditContent(activity: GroupEditActivity) {
    val state by activity.viewModel.state.collectAsState()

    GroupEditScreen(
        state = state,
        onIntent = activity.viewModel::handleIntent
    )
}
