package com.calnonia.yuliyuli.ui.compose_sample

/** Compose 示例的用户意图 */
enum class ComposeSampleIntent { BUTTON_CLICKED }

/** Compose 示例的一次性效果 */
sealed class ComposeSampleEffect {
    /** 以提示条/Toast 展示文案 */
    data class ShowSnackbar(val message: String) : ComposeSampleEffect()
}
