/*
 * Renders StarDreamDetailSheet from the given state and padding when invoked as a composable. All
 * sheet intents are forwarded to onIntent, and a navigation click becomes OnBackBubblePageClick.
 */
package com.calnonia.yuliyuli.ui.stardream.detail

import androidx.compose.foundation.layout.z_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class StarDreamDetailPage(
    private val state: StarDreamDetailState,
    private val padding: Float,
    private val onIntent: (StarDreamDetailIntent) -> Unit,
) {
    @Composable
    operator fun invoke(commonPageState: z_2) {
        // Keyed on onIntent, so recompositions reuse the same lambdas until the callback itself
        // changes.
        val intentAction = remember(onIntent) {
            { intent: StarDreamDetailIntent -> onIntent(intent) }
        }
        val navigationAction = remember(onIntent) {
            { onIntent(StarDreamDetailIntent.OnBackBubblePageClick) }
        }
        StarDreamDetailSheet(
            state = state,
            padding = padding,
            onIntent = intentAction,
            onNavigationClick = navigationAction,
        )
    }
}
