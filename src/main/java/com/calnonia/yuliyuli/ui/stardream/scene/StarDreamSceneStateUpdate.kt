/*
 * Captures the outcome of one page load as a function from state to state. Invoking it returns a
 * copy with new lists, hasMore, page number and lock flag, a freshly looked-up errorHint, and a
 * pageState picked by precedence.
 */
package com.calnonia.yuliyuli.ui.stardream.scene

import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.data.bean.StarDreamEventVo
import com.calnonia.yuliyuli.ui.widgets.view.PageState
import app.util.Utils

// Applies a loaded page of events to the scene state; filterRegionId, isRefreshing and isLoadingMore are kept.
class StarDreamSceneStateUpdate(
    val isFirstPage: Boolean,
    val usePageState: Boolean,
    val pageState: PageState,
    val isMemberLocked: Boolean,
    val isEmpty: Boolean,
    val pagination: ParsedPage,
    val eventsInProgress: List<StarDreamEventVo>,
    val eventsPending: List<StarDreamEventVo>,
    val lastLoadedPage: Int,
) : (StarDreamSceneState) -> StarDreamSceneState {
    override fun invoke(state: StarDreamSceneState): StarDreamSceneState {
        return state.copy(
            pageState = when {
                !isFirstPage -> PageState.SUCCESS
                usePageState -> pageState
                isMemberLocked -> PageState.SUCCESS
                isEmpty -> PageState.EMPTY
                else -> PageState.SUCCESS
            },
            errorHint = Utils.getFormattedString(StringResources.page_state_default_error_hint),
            eventsInProgress = eventsInProgress,
            eventsPending = eventsPending,
            hasMore = pagination.hasMore,
            lastLoadedPage = lastLoadedPage,
            isMemberLocked = isMemberLocked,
        )
    }
}
