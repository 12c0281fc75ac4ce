/*
 * Wraps a LazyColumn in a Box that carries Material 3's pullToRefresh modifier and draws an
 * indicator over the list. The caller owns isRefreshing: a pull only calls onRefresh, and the
 * caller must raise isRefreshing and later lower it for the refresh to settle. The list's scroll
 * position lives in listState, which callers can hoist.
 */
package com.calnonia.yuliyuli.ui.roledetail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A LazyColumn with pull-to-refresh; the indicator sits at the top centre (PullRefreshLazyColumnIndicator). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullRefreshLazyColumn(
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    listState: LazyListState = rememberLazyListState(),
    containerColor: Color = Color(0xFF1E1C24),
    indicatorColor: Color = Color.White,
    content: LazyListScope.() -> Unit,
) {
    // Remembered across recompositions. The same state object goes to both the modifier and the
    // indicator, so the indicator follows the exact pull distance the gesture records.
    val pullRefreshState = rememberPullToRefreshState()
    // The caller's modifier sizes this Box. enabled = false stops pulls from triggering onRefresh.
    Box(
        modifier = modifier.pullToRefresh(
            isRefreshing = isRefreshing,
            state = pullRefreshState,
            enabled = enabled,
            onRefresh = onRefresh,
        ),
    ) {
        // Fills the Box so the pull gesture covers the whole list area, not just its items.
        LazyColumn(state = listState, modifier = Modifier.fillMaxSize(), content = content)
        // Composed after the list, so it draws on top. It is invoked with this BoxScope so it can
        // align itself inside the Box.
        PullRefreshLazyColumnIndicator(pullRefreshState, isRefreshing, containerColor, indicatorColor).invoke(this)
    }
}
