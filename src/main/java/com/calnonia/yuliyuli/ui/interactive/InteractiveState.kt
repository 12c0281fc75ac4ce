package com.calnonia.yuliyuli.ui.interactive

import com.calnonia.yuliyuli.ui.interactive.model.InteractiveItem
import mvi.ViewState

/** 我的互动页 ViewState */
data class InteractiveState(
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val items: List<InteractiveItem> = emptyList(),
    val hasMore: Boolean = false,
    val nextCursor: String? = null,
) : ViewState
