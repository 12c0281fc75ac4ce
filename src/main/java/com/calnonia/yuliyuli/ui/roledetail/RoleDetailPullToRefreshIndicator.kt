/*
 * Draws the top-centred pull-to-refresh indicator for the role detail screen, taking its
 * refreshing flag from the moments refresh state in uiState and using a dark container with the
 * palette accent.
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
import id.RoleDetailState
import app.ui.theme.ColorPalette

/** 下拉刷新指示器。 */
@OptIn(ExperimentalMaterial3Api::class)
class RoleDetailPullToRefreshIndicator(
    val pullRefreshState: PullToRefreshState,
    val uiState: State<*>,
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        // uiState is State<*>, so its value is cast, and a value that is not a RoleDetailState
        // throws here; reading it during composition recomposes the indicator when it changes.
        PullToRefreshDefaults.Indicator(
            state = pullRefreshState,
            isRefreshing = (uiState.value as RoleDetailState).isMomentsRefreshing,
            modifier =
                with(scope) {
                    Modifier.align(
                        Alignment.TopCenter,
                    )
                },
            containerColor = Color(0xFF1A1A1A),
            color = ColorPalette.Accent,
        )
    }
}
