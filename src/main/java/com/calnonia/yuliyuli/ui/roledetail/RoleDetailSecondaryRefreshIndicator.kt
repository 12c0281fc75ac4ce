/*
 * Draws the top-centred pull-to-refresh indicator with a dark container and the palette accent,
 * its refreshing flag read from a RoleStarDreamState held in uiState.
 */
package com.calnonia.yuliyuli.ui.roledetail

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import id.RoleStarDreamState
import app.ui.theme.ColorPalette

@OptIn(ExperimentalMaterial3Api::class)
class RoleDetailSecondaryRefreshIndicator(
    val pullRefreshState: PullToRefreshState,
    val uiState: State<*>,
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        // The cast throws if uiState holds anything but a RoleStarDreamState; reading value here
        // makes the indicator recompose when the flag changes.
        PullToRefreshDefaults.Indicator(
            state = pullRefreshState,
            isRefreshing = (uiState.value as RoleStarDreamState).isRefreshing,
            modifier =
                with(scope) {
                    // align comes from BoxScope, so it is called inside with(scope).
                    Modifier.align(
                        Alignment.TopCenter,
                    )
                },
            containerColor = Color(0xFF1A1A1A),
            color = ColorPalette.Accent,
        )
    }
}
