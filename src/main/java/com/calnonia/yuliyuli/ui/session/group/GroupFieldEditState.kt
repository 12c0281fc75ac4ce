package com.calnonia.yuliyuli.ui.session.group

import mvi.ViewState

/**
 * 组字段编辑状态。
 * @property title 标题。
 * @property text 文本。
 * @property maxLength 最大长度。
 * @property singleLine 单行。
 * @property placeholder 提示文字。
 */
data class GroupFieldEditState(
    val title: String,
    val text: String,
    val maxLength: Int,
    val singleLine: Boolean,
    val placeholder: String,
) : ViewState
