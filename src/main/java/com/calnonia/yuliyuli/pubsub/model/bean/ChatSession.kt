package com.calnonia.yuliyuli.pubsub.model.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * 聊天会话
 */
@Serializable
@Keep
data class ChatSession(
    val sessionId: String,              // 会话ID
    val characterId: Long,              // 角色ID
    val createTime: Long,               // 会话创建时间
    val unreadCount: Int,
    val sessionType: Int,
    val latestMessage: ChatMessage? = null,
    val sourceType: Int = 0,
    val characterName: String = "",
    val characterAvatarUrl: String = "",
    val isPrivate: Boolean = false,
    val isInStarDream: Boolean = false,
    val backgroundImageUrl: String? = null, // 背景图 URL
)
