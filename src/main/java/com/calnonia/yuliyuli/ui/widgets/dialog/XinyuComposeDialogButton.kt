package com.calnonia.yuliyuli.ui.widgets.dialog

import androidx.compose.ui.graphics.Color

/**
 * A single interactive button inside a [XinyuComposeDualActionDialog].
 */
data class XinyuComposeDialogButton(
    val text: String,
    val backgroundColor: Color,
    val contentColor: Color,
    val onClick: () -> Unit,
)
