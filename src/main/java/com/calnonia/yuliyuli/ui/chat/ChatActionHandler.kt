/*
 * Turns a payload and a kind into one chat action, either forwarding a tap from a view holder to
 * its callback or deriving the next ChatState by copying the given one. Kinds that change list
 * entries rebuild the message list with map and copy, so the old list object is left as it was and
 * callers must use the returned state.
 */
package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.data.bean.UserInfo
import com.calnonia.yuliyuli.data.message.repository.MessageLocalStatusUpdate
import com.calnonia.yuliyuli.data.message.repository.MessageReadUpdate
import com.calnonia.yuliyuli.pubsub.model.bean.AiUpvoteMessage
import com.calnonia.yuliyuli.pubsub.model.bean.LikabilityMessage
import com.calnonia.yuliyuli.ui.profile.name.ChatAction

/**
 * kind picks the action and the type payload is cast to; a wrong payload type throws
 * ClassCastException. Kinds 0, 1, 10 and above 10 ignore state and return Unit; the rest return a
 * new ChatState.
 */
class ChatActionHandler(val payload: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? = when(kind) {
        0 -> Unit.apply { (payload as BubbleMessageHolder).let { h -> h.message?.let { h.onAvatarClick?.invoke(it) } } }
        1 -> Unit.apply { (payload as ChatVoiceViewHolder).let { h -> h.currentMessage?.let { h.onPlayClick?.invoke(it) } } }
        // Added messages go in front in reverse order, so a payload [a, b] ahead of existing [c]
        // gives [b, a, c]. The quote draft fields are cleared at the same time.
        3 -> (state as ChatState).let { s ->
            @Suppress("UNCHECKED_CAST")
            val added = payload as List<ChatMessageUi>
            s.copy(
                messages = added.asReversed() + s.messages,
                quotedMsgId = 0L,
                quotedSenderName = "",
                quotedContent = "",
                quoteMessage = null
            )
        }
        4 -> (state as ChatState).let { s ->
            val message = payload as AiUpvoteMessage
            // Only entries whose msgId equals the payload's get the upvote flag; if none match,
            // the entries stay the same.
            s.copy(messages = s.messages.map {
                if (it.msgId == message.msgId) it.copy(showAiUpvote = true) else it
            })
        }
        5 -> (state as ChatState).let { s ->
            val message = payload as LikabilityMessage
            s.copy(favorabilityStageName = message.currentStageName, favorabilityProgress = message.currentStageProgress)
        }
        6 -> (state as ChatState).let { s ->
            val info = payload as UserInfo
            s.copy(currentUserName = info.nickname ?: "")
        }
        7 -> (state as ChatState).let { s ->
            val update = payload as MessageLocalStatusUpdate
            s.copy(messages = s.messages.map { if (it.msgId == update.msgId) it.copy(localStatus = update.localStatus) else it })
        }
        8 -> (state as ChatState).let { s ->
            val update = payload as MessageReadUpdate
            s.copy(messages = s.messages.map { msg ->
                val concurrentReadById = !msg.isRead && msg.msgId > 0L && msg.msgId <= update.maxReadMsgId
                // The time rule covers only USER messages sent at or before readAt, and a null
                // readAt turns it off. Messages already read are copied by neither rule.
                val concurrentReadByTime = update.readAt != null && msg.type == MessageType.USER && msg.sendTime <= update.readAt!! && !msg.isRead
                if (concurrentReadById || concurrentReadByTime) msg.copy(isRead = true) else msg
            })
        }
        9 -> (payload as ChatAction).let { a ->
            (state as ChatState).let { s ->
                val u = a as UpdateGroupInfo
                // The payload must be an UpdateGroupInfo or the cast throws. An empty groupName
                // keeps the current title, while groupTopic is always replaced, even with an empty
                // value.
                s.copy(title = u.groupName.ifEmpty { s.title }, groupTopic = u.groupTopic)
            }
        }
        else -> Unit.apply { (payload as ImageMessageViewHolder).let { h -> h.boundMsgId.takeIf { it > 0L }?.let { h.onImageClick?.invoke(it) } } }
    }
}
