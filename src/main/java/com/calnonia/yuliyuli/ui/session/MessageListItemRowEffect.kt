/*
 * Clears a row's float state when the row shows a session other than the given one.
 */
package com.calnonia.yuliyuli.ui.session

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import app.chat2.SessionItem

/**
 * 当条目的会话 id 与 [sessionId] 不同时，将 [state] 重置为 0。
 */
@Suppress("unused")
@Composable
fun MessageListItemRowEffect(
    sessionId: String,
    item: SessionItem,
    state: MutableFloatState
) {
    // Keyed on item.sessionId, so the effect reruns when the item's session changes, not on every
    // recomposition or a change of sessionId alone.
    LaunchedEffect(item.sessionId) {
        if (sessionId != item.sessionId && state.floatValue != 0f) {
            state.floatValue = 0f
        }
    }
}
