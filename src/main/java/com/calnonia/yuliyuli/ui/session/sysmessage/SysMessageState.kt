package com.calnonia.yuliyuli.ui.session.sysmessage

import mvi.ViewState

/**
 * Items are newest first: newer messages go to the front and older pages to the end.
 */
data class SysMessageState(
    val items: List<SysMessageRowUi> = emptyList(),
    val isLoadingInitial: Boolean = false,
    val isLoadingMore: Boolean = false,
    val errorMessage: String? = null,
    /** 是否仍有更多历史消息可加载 */
    val hasMoreOlder: Boolean = false,
    /** 下一页历史加载使用的游标 */
    val nextHistoryCursor: Long? = null
) : ViewState
