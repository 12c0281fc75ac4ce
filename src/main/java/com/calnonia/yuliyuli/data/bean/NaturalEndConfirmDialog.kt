package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * 自然结束确认弹窗文案。
 */
@Serializable
@Keep
data class NaturalEndConfirmDialog(
    val title: String = "",
    val messageTemplate: String = "",
    val confirmText: String = "",
    val cancelText: String = "",
)
