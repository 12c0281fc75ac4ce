package com.calnonia.yuliyuli.data.db.dao

import com.calnonia.yuliyuli.ui.chat.ChatState

/**
 * The chat state after message [msgId] was edited to [content] (ChatMessageDaoTask's UI branch, kind 7):
 * every message with that msgId gets the new text; the other messages stay the same instances, in order.
 */
internal fun editedChatState(state: ChatState, msgId: Long, content: String): ChatState =
    state.copy(messages = state.messages.map { if (it.msgId == msgId) it.copy(content = content) else it })
