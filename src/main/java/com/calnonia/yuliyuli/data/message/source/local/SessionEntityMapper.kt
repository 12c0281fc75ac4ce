package com.calnonia.yuliyuli.data.message.source.local

import com.calnonia.yuliyuli.data.db.entity.ChatSessionEntity
import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage
import com.calnonia.yuliyuli.pubsub.model.bean.ChatSession

/** A stored session as the session list shows it: the reverse of insertOrUpdateSession (latest message from its columns). */
fun ChatSessionEntity.entityToSession(): ChatSession = ChatSession(
    sessionId = sessionId,
    characterId = characterId,
    createTime = createTime,
    unreadCount = unreadCount,
    sessionType = sessionType,
    latestMessage = latestMessageId?.let { id ->
        ChatMessage(
            msgId = id,
            sessionId = sessionId,
            content = latestMessageContent ?: "",
            sendTime = latestMessageSendTime ?: 0L,
            msgType = latestMessageType ?: 1,
            msgSubtype = latestMessageSubtype ?: 0
        )
    },
    characterName = characterName,
    characterAvatarUrl = characterAvatarUrl,
    backgroundImageUrl = backgroundImageUrl
)
