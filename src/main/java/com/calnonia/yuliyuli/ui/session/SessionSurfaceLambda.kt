/*
 * Wires the message tab's two view models into SessionScreen. Session actions go straight to the
 * session view model, while the fresh-news sub tab's callbacks are turned into FreshNewsEvent
 * intents for the other one. Both states are read from Compose State objects, so a change to
 * either recomposes the screen with the new values.
 */
package com.calnonia.yuliyuli.ui.session

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import com.calnonia.yuliyuli.ui.session.freshnews.ClickFreshMomentGoToSceneIntent
import com.calnonia.yuliyuli.ui.session.freshnews.ClickFreshMomentPrivateChat
import com.calnonia.yuliyuli.ui.session.freshnews.FreshNewsState
import com.calnonia.yuliyuli.ui.session.freshnews.LoadMoreFreshMomentsIntent
import com.calnonia.yuliyuli.ui.session.freshnews.OpenMemberCenterIntent
import com.calnonia.yuliyuli.ui.session.freshnews.RefreshFreshMomentsIntent
import com.calnonia.yuliyuli.ui.session.freshnews.SendFreshMomentCommentIntent
import com.calnonia.yuliyuli.ui.session.freshnews.TabExposedIntent
import com.calnonia.yuliyuli.ui.session.freshnews.ToggleFreshMomentLike
import com.calnonia.yuliyuli.ui.session.widgets.SessionFreshNewsOverlay

/**
 * Content of the message tab's surface: the session screen driven by SessionViewModel, with the
 * fresh-news list of FreshNewsViewModel on its second sub tab.
 */
class SessionSurfaceLambda(
    private val fragment: SessionFragment,
    private val uiState: State<*>,
    private val friendState: State<*>,
) {
    /**
     * Reading value during composition subscribes to both states; each must hold the expected
     * type, or the cast throws ClassCastException.
     */
    @Composable
    fun Content() = SessionContent(uiState.value as SessionState, friendState.value as FreshNewsState)

    @Composable
    private fun SessionContent(state: SessionState, fresh: FreshNewsState) {
        // The view models are read from the fragment on each composition rather than held here.
        val sessionViewModel = fragment.sessionViewModel
        val freshViewModel = fragment.freshNewsViewModel
        // The trailing lambda is SessionScreen's freshContent, which is composed only while the
        // Fresh sub tab is selected.
        SessionScreen(state = state, onAction = sessionViewModel::handleIntent) {
            // The sub tab was shown: its exposure (renew header) and its first page.
            LaunchedEffect(Unit) {
                // Keyed on Unit, this runs each time the fresh content enters composition, that is
                // on every switch to the Fresh sub tab, and it sends the exposure before the
                // refresh.
                freshViewModel.handleIntent(TabExposedIntent)
                freshViewModel.handleIntent(RefreshFreshMomentsIntent)
            }
            // Callbacks pass a row index, and the moment is looked up again in the current list
            // with getOrNull, so a stale or out-of-range index does nothing. A null comment
            // parentId is sent as 0L.
            SessionFreshNewsOverlay(
                moments = fresh.freshMoments,
                showMemberRenewHeader = fresh.showFreshMemberRenewHeader,
                isRefreshing = fresh.isFreshMomentsRefreshing,
                onRefresh = { freshViewModel.handleIntent(RefreshFreshMomentsIntent) },
                hasMore = fresh.freshMomentsHasMore,
                isLoadingMore = fresh.isFreshMomentsPaginating,
                onLoadMore = { freshViewModel.handleIntent(LoadMoreFreshMomentsIntent) },
                commentPostSuccessIndex = fresh.commentPostSuccessMomentIndex,
                onMomentLikeClick = { freshViewModel.handleIntent(ToggleFreshMomentLike(it)) },
                onPrivateChatClick = { index ->
                    fresh.freshMoments.getOrNull(index)?.let { freshViewModel.handleIntent(ClickFreshMomentPrivateChat(it.characterId)) }
                },
                onGoToSceneClick = { index, feedId ->
                    fresh.freshMoments.getOrNull(index)?.stardreamEventId?.let {
                        // Only a moment with a stardreamEventId opens a scene; the feedId from the
                        // callback is sent along with it.
                        freshViewModel.handleIntent(ClickFreshMomentGoToSceneIntent(it, feedId))
                    }
                },
                onMemberRenewClick = { freshViewModel.handleIntent(OpenMemberCenterIntent) },
                onSubmitMomentComment = { index, text, parentId ->
                    freshViewModel.handleIntent(SendFreshMomentCommentIntent(index, text, parentId ?: 0L))
                },
                onConsumeCommentPostSuccess = {},
                reportPageUrlProvider = fragment.reportRepository,
                scrollTargetId = fresh.scrollToFeedId,
            )
        }
    }
}
