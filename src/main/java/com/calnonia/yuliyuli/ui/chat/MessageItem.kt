package com.calnonia.yuliyuli.ui.chat

/** 消息项 */
data class MessageItem(val message: ChatMessageUi) : ChatListItem()
