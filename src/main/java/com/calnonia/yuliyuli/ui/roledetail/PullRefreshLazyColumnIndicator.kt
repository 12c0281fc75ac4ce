/*
 * Draws the Material 3 pull-to-refresh indicator at the top centre of a BoxScope, taking the
 * state, the refreshing flag and both colours from its constructor.
 */
package com.calnonia.yuliyuli.ui.roledetail

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * 内部调用 [BoxScope] 的 align，将指示器置于顶部居中。
 */
@OptIn(ExperimentalMaterial3Api::class)
class PullRefreshLazyColumnIndicator(
    val pullRefreshState: PullToRefreshState,
    val refreshing: Boolean,
    val containerColor: Color,
    val indicatorColor: Color,
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        // refreshing is fixed when the object is built, so a changed flag only shows through a new
        // instance.
        PullToRefreshDefaults.Indicator(
            state = pullRefreshState,
            isRefreshing = refreshing,
            modifier =
                with(scope) {
                    // align is a BoxScope extension, which is why it is called inside with(scope).
                    Modifier.align(
                        Alignment.TopCenter,
                    )
                },
            containerColor = containerColor,
            color = indicatorColor,
        )
    }
}
