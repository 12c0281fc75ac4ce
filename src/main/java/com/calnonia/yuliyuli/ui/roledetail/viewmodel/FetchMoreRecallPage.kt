/*
 * Loads the page after those already shown and appends it to the list. isPaginating is set before
 * the request and cleared on both outcomes. nextPage advances only on success, so a failed page is
 * requested again on the next call.
 */
package com.calnonia.yuliyuli.ui.roledetail.viewmodel

import com.calnonia.yuliyuli.data.bean.StarDreamRecallVo
import id.RoleStarDreamState
import id.ShowRecallToastMessage
import mapper.toMomentItem

/**
 * 拉取下一页召回，追加到已有列表末尾。
 */
internal suspend fun RoleStarDreamViewModel.fetchMoreRecallPage(
    state: RoleStarDreamState
) {
    reduce { copy(isPaginating = true) }
    // 从 state 取下一页页码。
    val targetPage = state.nextPage
    // Unlike the first-page fetch, the character filter comes from state.characterId instead of
    // from an argument.
    val result = starDreamRemoteDataSource.getRecalls(
        pageNum = targetPage,
        pageSize = state.pageSize,
        characterId = state.characterId.takeIf { it.isNotBlank() }
    )
    val body = result.data
    if (result.isSuccess && body != null) {
        val moreItems = body.list.map(StarDreamRecallVo::toMomentItem)
        // With targetPage 3, page 3 items follow the earlier ones and nextPage becomes 4.
        reduce {
            copy(
                items = items + moreItems,
                isPage1Loading = false,
                isPaginating = false,
                hasMore = body.hasMore,
                nextPage = targetPage + 1
            )
        }
    } else {
        reduce { copy(isPage1Loading = false, isPaginating = false) }
        sendEffect(ShowRecallToastMessage(result.message?.takeIf { it.isNotBlank() } ?: "加载失败"))
    }
}
