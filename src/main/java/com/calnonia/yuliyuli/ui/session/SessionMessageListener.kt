/*
 * Converts the repository's session list into message-tab rows and replaces SessionViewModel's
 * messageList with them. Only ChatSession entries survive. Each becomes a system-notification,
 * group or single-chat row by its session type. The row time is the latest message's send time, or
 * else the session's creation time.
 */
package com.calnonia.yuliyuli.ui.session

import app.chat2.GroupChatItem
import app.chat2.SessionItem
import app.chat2.SingleChatItem
import app.chat2.SystemNotificationItem
import com.calnonia.yuliyuli.data.message.source.MessageListener
import com.calnonia.yuliyuli.pubsub.contract.SessionType
import com.calnonia.yuliyuli.pubsub.model.bean.ChatSession

/** Receives the repository's cached session list and shows it as the message tab's rows. */
class SessionMessageListener(private val vm: SessionViewModel) : MessageListener {
    override fun submitMessages(messages: List<Any?>) {
        // filterIsInstance drops nulls and other types but keeps the order of the remaining
        // sessions, so the row count can be smaller than the input.
        val items: List<SessionItem> = messages.filterIsInstance<ChatSession>().map { session ->
            val lastMessage = session.latestMessage
            // For example, a session with no latest message shows its createTime.
            val timestamp = lastMessage?.sendTime ?: session.createTime
            // Tested before the group check, so type 4 always becomes a notification row, whatever
            // isGroupSession says.
            if (session.sessionType == 4) {
                // The system-notification tab (chatType 4): its row opens the system messages.
                SystemNotificationItem(
                    session.sessionId, session.characterName, lastMessage?.content.orEmpty(), session.characterAvatarUrl,
                    timestamp, unreadCount = session.unreadCount
                )
            } else if (SessionType.isGroupSession(session.sessionType)) {
                // A group row gets a one-element avatar list and the last sender's name, and keeps
                // its session type as given.
                GroupChatItem(
                    session.sessionId, session.characterId, session.characterName, listOf(session.characterAvatarUrl),
                    lastMessage?.content.orEmpty(), lastMessage?.senderName.orEmpty(), timestamp, session.unreadCount, session.sessionType
                )
            } else {
                // Any type that is neither 4 nor a group type becomes a single chat, including
                // unknown types.
                SingleChatItem(
                    session.sessionId, session.characterId, session.characterName, session.characterAvatarUrl,
                    lastMessage?.content.orEmpty(), timestamp, session.unreadCount,
                    sourceType = session.sourceType, chatType = session.sessionType, isInStarDream = session.isInStarDream
                )
            }
        }
        // Replaces messageList on each call. An empty input clears the list.
        vm.dispatch { it.copy(messageList = items) }
    }
}
