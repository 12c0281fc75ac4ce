package com.calnonia.yuliyuli.ui.chat

/**
 * 关闭当前聊天页（星梦结束后）。
 */
object FinishPage : ChatUiEvent()
