package com.calnonia.yuliyuli.ui.mine.about

import mvi.UiEvent

/**
 * 页面一次性事件：弹出内容为 [content] 的 Toast 提示。
 *
 */
data class ShowToast(
    val content: String,
) : UiEvent
