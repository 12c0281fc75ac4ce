package com.calnonia.yuliyuli.ui.chat

/**
 * 弹出离别选择对话框。
 */
data class ShowFarewellChoiceDialog(
    val characterName: String,
    val options: ArrayList<*>,
    val title: String?,
    val subtitle: String?,
) : ChatUiEvent()
