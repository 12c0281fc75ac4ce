/*
 * Holds the immutable view state of the event scene: page status, error text, the in-progress and
 * pending event lists, the region filter, refresh and paging flags, and lock, conflict and expiry
 * details.
 */
package com.calnonia.yuliyuli.ui.stardream.scene

import com.calnonia.yuliyuli.ui.widgets.dialog.ConflictInfo
import mvi.ViewState
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.data.bean.StarDreamEventVo
import com.calnonia.yuliyuli.ui.widgets.view.PageState
import app.util.Utils

data class StarDreamSceneState(
    val pageState: PageState = PageState.LOADING,
    val errorHint: String = Utils.getFormattedString(StringResources.page_state_default_error_hint),
    val eventsInProgress: List<StarDreamEventVo> = emptyList(),
    val eventsPending: List<StarDreamEventVo> = emptyList(),
    val filterRegionId: Long = 0L,
    val isRefreshing: Boolean = false,
    val isLoadingMore: Boolean = false,
    val hasMore: Boolean = false,
    val lastLoadedPage: Int = 0,
    val isMemberLocked: Boolean = false,
    val conflictInfo: ConflictInfo? = null,
    val isEmpty: Boolean = false,
    val firstPageFailContentVisible: Boolean = false,
    val firstPageErrorMessage: String? = null,
    val showExpired: Boolean = false,
    val expireHintText: String = "",
    val expireJumpTarget: String? = null,
) : ViewState
