package com.calnonia.yuliyuli.ui.chat

/**
 * 进入编辑模式事件，携带消息 id 与内容
 */
data class EnterEditMode(
    val msgId: Long,
    val content: String
) : ChatUiEvent()
