package com.calnonia.yuliyuli.ui.chat

/** A row of the chat list: a message ([MessageItem]) or a date separator ([DateItem]). */
sealed class ChatListItem
