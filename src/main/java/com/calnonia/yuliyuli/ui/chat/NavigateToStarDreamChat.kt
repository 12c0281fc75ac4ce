package com.calnonia.yuliyuli.ui.chat

/**
 * 跳转星梦聊天
 */
data class NavigateToStarDreamChat(
    val chatSessionId: String,
    val starDreamId: Long,
    val characterName: String
) : ChatUiEvent()
