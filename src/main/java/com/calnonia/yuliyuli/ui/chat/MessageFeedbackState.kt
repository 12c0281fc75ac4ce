/*
 * Applies a like or dislike result to chat state by mapping the message list and copying two
 * fields onto the matching bubble.
 */
package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage

/**
 * MessageUpdater's reducer (like / dislike result): the bubble with [msgId] takes the server's upvote and respond
 * flags from [message]; nothing else changes. Java cannot call the data classes' synthetic copy$default.
 */
fun feedbackChatState(state: ChatState, msgId: Long, message: ChatMessage): ChatState =
    state.copy(messages = state.messages.map {
        // Every bubble whose msgId equals the argument is updated. An argument of 0 would also
        // match the unsent user bubbles from MessageFactory.
        if (it.msgId == msgId) it.copy(upvote = message.upvote, respond = message.respond) else it
    })
