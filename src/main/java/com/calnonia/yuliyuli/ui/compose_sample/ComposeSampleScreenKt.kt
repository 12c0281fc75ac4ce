/*
 * Lays out the sample screen as a padded, centered column and reports the one button press upward
 * as an intent. It keeps no state of its own, so every redraw comes only from the state passed in,
 * and the screen updates only after the view model publishes new state.
 */
package com.calnonia.yuliyuli.ui.compose_sample

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 简单的 Compose + MVI 示例屏：展示文本、状态切换与按钮，并将用户操作转发给 ViewModel。
 */
@Composable
fun ComposeSampleScreen(
    state: ComposeSampleState,
    onIntent: (ComposeSampleIntent) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = state.message,
            style = MaterialTheme.typography.titleLarge,
        )
        // Follows the tapped flag, so this label flips on each click once the view model toggles
        // it.
        Text(
            text = if (state.tapped) "已点击" else "未点击",
            modifier = Modifier.padding(top = 8.dp),
            style = MaterialTheme.typography.bodyMedium,
        )
        // The click only sends BUTTON_CLICKED; the toggle and the snackbar both happen in the view
        // model's handleIntent.
        Button(
            onClick = { onIntent(ComposeSampleIntent.BUTTON_CLICKED) },
            modifier = Modifier.padding(top = 16.dp),
        ) {
            Text("开始体验")
        }
    }
}
