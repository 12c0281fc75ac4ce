/*
 * State steps for the past star dreams tab. reset starts a character from scratch, and
 * applyPageLoadSuccess merges one fetched page.
 */
package com.calnonia.yuliyuli.ui.roledetail.viewmodel

import com.calnonia.yuliyuli.data.roledetail.model.RoleStarDreamRecallItem
import id.RoleStarDreamState

/** State steps of the past star dreams tab (RoleStarDreamViewModel). */
internal object RoleStarDreamReducer {
    /** A new character starts from an empty list at page 1. */
    fun reset(characterId: String) = RoleStarDreamState(characterId = characterId)

    /**
     * nextPage is the next page to request. A replacing load sets it to 2, and each append adds
     * one, e.g. 2 becomes 3. All three loading flags are cleared.
     */
    fun applyPageLoadSuccess(
        state: RoleStarDreamState,
        list: List<RoleStarDreamRecallItem>,
        appendMode: Boolean,
        hasMore: Boolean,
    ) = state.copy(
        items = if (appendMode) state.items + list else list,
        hasMore = hasMore,
        nextPage = if (appendMode) state.nextPage + 1 else 2,
        isPage1Loading = false,
        isRefreshing = false,
        isPaginating = false,
    )
}

/**
 * Only raises isPage1Loading. The items stay until a page replaces them.
 */
internal fun startPage1Loading(state: RoleStarDreamState) = state.copy(isPage1Loading = true)

/**
 * Produces exactly the same state as startPage1Loading.
 */
internal fun fetchFirstPageLoading(state: RoleStarDreamState) = state.copy(isPage1Loading = true)
