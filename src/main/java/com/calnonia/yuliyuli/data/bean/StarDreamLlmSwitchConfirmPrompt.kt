package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * 切换模型前的确认弹窗文案（StarDreamLlmSelectRsp.switchConfirmPrompt）；缺失的字段由调用方补默认文案。
 */
@Serializable
@Keep
data class StarDreamLlmSwitchConfirmPrompt(
    val title: String? = null,
    val message: String? = null,
    val confirmText: String? = null,
    val cancelText: String? = null,
)
