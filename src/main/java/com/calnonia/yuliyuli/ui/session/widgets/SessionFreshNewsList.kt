/*
 * Fills a LazyColumn scope with the fresh-news section: an optional renew header, then either one
 * MomentsCardItem when there are no moments, or one MomentListItem per moment followed by the
 * footers. Each invoke re-declares the items in display order, and the scope decides which of them
 * are composed.
 */
package com.calnonia.yuliyuli.ui.session.widgets

import android.content.Context

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.d_2
import androidx.compose.ui.unit.dp

import com.calnonia.yuliyuli.ui.city.planet.ListGetDispatcher
import com.calnonia.yuliyuli.ui.roledetail.MomentItem
import com.calnonia.yuliyuli.ui.roledetail.MomentsSectionArgs
import androidx.compose.foundation.layout.fillMaxWidth

internal class SessionFreshNewsList(
    private val showRenewHeader: Boolean,
    private val items: List<MomentItem>,
    private val showLoadingFooter: Boolean,
    private val hasMore: Boolean,
    private val onRenewClick: () -> Unit,
    private val roleAboutState: MomentsSectionArgs,
    private val onRetry: (Int) -> Unit,
    private val context: Context,
    private val loadingState: MutableState<Set<Int>>,
    private val errorState: MutableState<Map<Int, String>>,
    private val emptyContent: @Composable () -> Unit,
    private val onLoadMore: (Int) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        if (showRenewHeader) {
            scope.item(key = "fresh_member_renew_header") {
                showMemberRenewHeader(
                    onRenewClick = onRenewClick,
                    modifier = Modifier.fillMaxWidth(1.0f).padding(horizontal = 10.dp, vertical = 10.dp)
                )
            }
        }
        // With no items, both footer flags go to MomentsCardItem instead, so neither footer is
        // added here.
        if (items.isEmpty()) {
            scope.item { MomentsCardItem(roleAboutState, onRetry, context, showLoadingFooter, hasMore, loadingState, errorState) }
        } else {
            scope.items(
                count = items.size,
                key = { index: Int -> (d_2(20) as (Any?) -> Any).invoke((items as List<*>)[index]) },
                contentType = ListGetDispatcher(items, 10)
            ) { index ->
                MomentListItem(items, onRetry, emptyContent, roleAboutState, context, onLoadMore, items, loadingState, errorState, index)
            }
            if (showLoadingFooter) {
                scope.item(content = LoadingMoreFooter)
            }
            // Both footers appear together when the loading footer is shown and hasMore is false.
            if (!hasMore) {
                scope.item(content = NoMoreFooter)
            }
        }
    }

}
