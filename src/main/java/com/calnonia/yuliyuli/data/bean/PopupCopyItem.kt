package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * 弹窗文案，title/content 是弹窗标题和正文
 */
@Serializable
@Keep
data class PopupCopyItem(
    val title: String = "",
    val content: String = "",
)
