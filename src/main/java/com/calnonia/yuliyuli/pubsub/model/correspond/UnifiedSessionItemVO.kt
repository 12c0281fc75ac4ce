package com.calnonia.yuliyuli.pubsub.model.correspond

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * One session of SessionListRsp (the message tab's list); the same fields as
 * MessageTabSessionItemPush plus createTime.
 */
@Serializable
@Keep
data class UnifiedSessionItemVO(
    val tabId: Long? = null,
    /** 4=system（系统通知会话） */
    val chatType: Int = 0,
    val sessionId: String? = null,
    val targetId: String = "",
    val title: String = "",
    val avatarUrl: String = "",
    val lastMsgPreview: String = "",
    val lastMsgTime: Long = 0L,
    val unreadCount: Int = 0,
    val isPinned: Boolean = false,
    val characterStatus: Int? = null,
    val isInStarDream: Boolean = false,
    val visible: Boolean = true,
    val pushTime: Long? = null,
    val createTime: Long = 0L
)
