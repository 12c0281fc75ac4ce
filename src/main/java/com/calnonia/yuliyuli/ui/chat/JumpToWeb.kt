package com.calnonia.yuliyuli.ui.chat

/**
 * 跳转 Web
 */
data class JumpToWeb(val url: String) : ChatUiEvent()
