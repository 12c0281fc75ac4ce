/*
 * Implements many single-argument callbacks in one class: the integer given at construction fixes
 * which branch each call takes. Some branches only check the argument's type and return Unit, one
 * builds a view, one returns a grid span, and the rest return a changed copy of a state object
 * while leaving the input unchanged. Callers pass the argument type their kind expects.
 */
package com.calnonia.yuliyuli.ui.roledetail

import android.content.Context
import android.view.View
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.fragment.app.FragmentContainerView
import com.calnonia.yuliyuli.data.roledetail.model.RoleDetailData
import com.calnonia.yuliyuli.ui.roledetail.album.RoleAlbumPlaceholder
import com.calnonia.yuliyuli.ui.roledetail.album.RoleAlbumState
import com.calnonia.yuliyuli.ui.roledetail.contract.RoleVoicePreviewStatus
import id.RoleDetailState
import id.RoleStarDreamState

/**
 * 角色详情页共用的单参数回调，按 [kind] 分派：空回调、视图工厂、网格跨度与各状态的 copy 变换。
 */
class RoleDetailCallback(private val kind: Int) : (Any?) -> Any? {

    /**
     * The kind is fixed per instance, so each call takes the same branch. A wrong argument type
     * makes the cast throw instead of returning.
     */
    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> {
            // Kinds 0, 1 and 3 to 6 only cast the argument and return Unit, acting as empty
            // handlers for that argument type.
            o as String
            Unit
        }
        1 -> {
            o as Long
            Unit
        }
        // Each call builds a new container with an id from View.generateViewId, which is unique
        // within the process and so can host a fragment.
        2 -> FragmentContainerView(o as Context).apply { id = View.generateViewId() }
        3 -> {
            o as MomentItem
            Unit
        }
        4 -> {
            o as MomentItem
            Unit
        }
        5 -> {
            o as RoleAlbumPlaceholder
            Unit
        }
        6 -> {
            o as RoleAlbumPlaceholder
            Unit
        }
        7 -> {
            o as LazyGridItemSpanScope
            // The grid scope is not used; every item this span is asked for occupies 3 cells.
            GridItemSpan(3)
        }
        8 -> (o as RoleAlbumState).copy(isPreviewVisible = false)
        9 -> (o as RoleAlbumState).copy(isPreviewVisible = true)
        10 -> (o as RoleAlbumState).copy(isPreviewVisible = false)
        11 -> {
            val s = o as RoleDetailState
            val detail: RoleDetailData? = s.detail
            // When detail is null the same state is returned, so there is no voice preview URL to
            // clear.
            if (detail != null) s.copy(detail = detail.copy(voicePreviewUrl = null)) else s
        }
        12 -> (o as RoleDetailState).copy(errorMessage = null)
        // Example: RoleDetailCallback(13)(state) returns state with isLoading true and
        // isRefreshing and isError false; kind 23 swaps the first two flags for a refresh.
        13 -> (o as RoleDetailState).copy(isLoading = true, isRefreshing = false, isError = false)
        14 -> (o as RoleDetailState).copy(
            voicePreviewStatus = RoleVoicePreviewStatus.LOADING,
            voicePreviewError = null,
        )
        15 -> (o as RoleDetailState).copy(showMoreMenu = true)
        16 -> (o as RoleDetailState).copy(showReportDialog = true)
        17 -> (o as RoleDetailState).copy(isRefreshing = false, isError = false)
        18 -> (o as RoleDetailState).copy(showMoreMenu = false, showReportDialog = false)
        19 -> (o as RoleDetailState).copy(showShareSheet = false)
        20 -> (o as RoleDetailState).copy(showShareSheet = true)
        21 -> (o as RoleDetailState).copy(showShareSheet = false)
        // Drops the loaded detail and moments, resets paging, menus, sheets, voice preview and
        // toast, and ends loading with isError true, so the screen holds only the error state.
        22 -> (o as RoleDetailState).copy(
            detail = null,
            isLoading = false,
            isRefreshing = false,
            isError = true,
            moments = emptyList(),
            isLoadingMore = false,
            momentCursor = null,
            showMoreMenu = false,
            showReportDialog = false,
            showShareSheet = false,
            voicePreviewStatus = RoleVoicePreviewStatus.IDLE,
            voicePreviewError = null,
            toastMessage = null,
        )
        23 -> (o as RoleDetailState).copy(isLoading = false, isRefreshing = true, isError = false)
        24 -> (o as RoleDetailState).copy(
            voicePreviewStatus = RoleVoicePreviewStatus.IDLE,
            voicePreviewError = null,
        )
        25 -> (o as RoleStarDreamState).copy(isPaginating = true)
        26 -> (o as RoleStarDreamState).copy(isPage1Loading = true)
        // Clears the items and sets page back to 1 with the loading and error flags off; hasMore
        // is left as it was.
        27 -> (o as RoleStarDreamState).copy(
            items = emptyList(),
            isLoading = false,
            isLoadingMore = false,
            isError = false,
            page = 1,
        )
        28 -> (o as RoleStarDreamState).copy(isPage1Loading = false, isPaginating = false)
        else -> (o as RoleStarDreamState).copy(hasMore = false)
    }
}
