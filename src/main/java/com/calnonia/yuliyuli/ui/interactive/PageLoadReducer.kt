/*
 * Applied to the current InteractiveState, this folds one loaded page's items in, along with the
 * page's hasMore and nextCursor.
 */
package com.calnonia.yuliyuli.ui.interactive

import com.calnonia.yuliyuli.ui.interactive.model.InteractiveItem
import com.calnonia.yuliyuli.data.bean.FeedInteractionListPageVo

/** 分页结果写入状态：mode 0 为首页加载，其余为加载下一页 */
class PageLoadReducer(
    val existingItems: ArrayList<InteractiveItem>,
    val page: FeedInteractionListPageVo,
    val mode: Int,
) : (InteractiveState) -> InteractiveState {

    /**
     * Mode 0 replaces items and clears isLoading; any other mode appends to st.items and clears
     * isLoadingMore, so 3 shown items plus 2 given become 5.
     */
    override fun invoke(st: InteractiveState): InteractiveState = when (mode) {
        0 -> st.copy(
            isLoading = false,
            items = existingItems,
            hasMore = page.hasMore,
            nextCursor = page.nextCursor,
        )
        else -> st.copy(
            isLoadingMore = false,
            items = st.items + existingItems,
            hasMore = page.hasMore,
            nextCursor = page.nextCursor,
        )
    }
}
