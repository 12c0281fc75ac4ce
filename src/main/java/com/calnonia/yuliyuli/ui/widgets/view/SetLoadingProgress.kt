/*
 * Publishes progress as a loading state held to 0..99, so 150 shows as 99.
 */
package com.calnonia.yuliyuli.ui.widgets.view

import androidx.compose.runtime.MutableState

internal fun MutableState<UiState>.setLoadingProgress(level: Int) {
    value = LoadingState(
        level.coerceIn(0, 99)
    )
}
