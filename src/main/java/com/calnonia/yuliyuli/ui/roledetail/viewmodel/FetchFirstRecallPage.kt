/*
 * Loads page 1 of recalls from starDreamRemoteDataSource, filtered by the keyword as character id,
 * and reduces the result into the state. On success the list is replaced and nextPage is set to 2,
 * so fetchMoreRecallPage continues from the second page.
 */
package com.calnonia.yuliyuli.ui.roledetail.viewmodel

import com.calnonia.yuliyuli.data.bean.StarDreamRecallVo
import id.RoleStarDreamState
import id.ShowRecallToastMessage
import mapper.toMomentItem

/**
 * 拉取召回首页。
 */
internal suspend fun RoleStarDreamViewModel.fetchFirstRecallPage(
    state: RoleStarDreamState,
    keyword: String
) {
    // A blank keyword is sent as a null characterId rather than as an empty string.
    val result = starDreamRemoteDataSource.getRecalls(
        pageNum = 1,
        pageSize = state.pageSize,
        characterId = keyword.takeIf { it.isNotBlank() }
    )
    val body = result.data
    if (result.isSuccess && body != null) {
        val uiMoments = body.list.map(StarDreamRecallVo::toMomentItem)
        reduce {
            copy(
                items = uiMoments,
                isPage1Loading = false,
                isRefreshing = false,
                isPaginating = false,
                hasMore = body.hasMore,
                nextPage = 2
            )
        }
    } else {
        // On failure the current items, hasMore and nextPage are kept; a null or blank
        // message falls back to the default toast.
        reduce { copy(isPage1Loading = false, isRefreshing = false) }
        sendEffect(ShowRecallToastMessage(result.message?.takeIf { it.isNotBlank() } ?: "加载失败"))
    }
}
