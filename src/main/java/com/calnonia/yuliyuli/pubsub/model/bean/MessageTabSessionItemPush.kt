/*
 * Holds a serializable private-chat tab push for one session entry and maps it to the UI
 * ChatSession. Every field has a default, so missing keys decode as zero, empty, false, or true
 * for visible. toChatSession first derives a session id, then reuses it for the session and its
 * optional preview message; tabId, isPinned, characterStatus, visible and pushTime are not passed
 * into the result.
 */
package com.calnonia.yuliyuli.pubsub.model.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * 私聊 Tab — 会话条目更新 Push
 */
@Serializable
@Keep
data class MessageTabSessionItemPush(
    val tabId: Long = 0L,
    /** 4=system（系统通知会话） */
    val chatType: Int = 0,
    val sessionId: String = "",
    val targetId: String = "",
    val title: String = "",
    val avatarUrl: String = "",
    val lastMsgPreview: String = "",
    val lastMsgTime: Long = 0L,
    val unreadCount: Int = 0,
    val isPinned: Boolean = false,
    val characterStatus: Int = 0,
    val isInStarDream: Boolean = false,
    val visible: Boolean = true,
    val pushTime: Long = 0L
) {
    /**
     * 转换为 UI 层 ChatSession。
     * Push 不携带的展示字段使用 ChatSession / ChatMessage 的默认值。
     */
    fun toChatSession(): ChatSession {
        // 系统通知会话的 sessionId 为空时，本地拼成 "__system_notification_{tabId}"
        val effectiveSessionId = when {
            // A non-blank sessionId wins even for chatType 4, and a whitespace-only one falls
            // through as blank.
            sessionId.isNotBlank() -> sessionId
            // For any other chat type a blank sessionId leaves the session id empty.
            chatType == 4 -> "__system_notification_$tabId"
            else -> ""
        }
        // createTime reuses lastMsgTime, and a non-numeric targetId makes characterId 0.
        return ChatSession(
            sessionId = effectiveSessionId,
            createTime = lastMsgTime,
            unreadCount = unreadCount,
            sessionType = chatType,
            latestMessage = if (lastMsgPreview.isNotEmpty()) {
                // A whitespace-only preview still counts as non-empty here, so it still produces a
                // message.
                ChatMessage(
                    sessionId = effectiveSessionId,
                    content = lastMsgPreview,
                    sendTime = lastMsgTime
                )
            } else null,
            characterId = targetId.toLongOrNull() ?: 0L,
            characterName = title,
            characterAvatarUrl = avatarUrl,
            isInStarDream = isInStarDream
        )
    }

    companion object {
        const val MESSAGE_NAME = "MessageTabSessionItemPush"
    }
}
