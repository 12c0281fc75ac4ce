/*
 * Room table row for one chat session, keyed by a string sessionId and tying a loginUid to a
 * characterId.
 */
package com.calnonia.yuliyuli.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The latest-message fields and lastSyncedMsgId default to null, so a session row can exist with
 * no message; characterName and characterAvatarUrl default to empty strings.
 */
@Entity(tableName = "chat_sessions")
data class ChatSessionEntity(
    @PrimaryKey val sessionId: String,
    val loginUid: Long,
    val characterId: Long,
    val createTime: Long,
    val unreadCount: Int,
    val sessionType: Int,
    val latestMessageId: Long? = null,
    val latestMessageContent: String? = null,
    val latestMessageSendTime: Long? = null,
    val latestMessageType: Int? = null,
    val latestMessageSubtype: Int? = null,
    val lastSyncedMsgId: Long? = null,
    val characterName: String = "",
    val characterAvatarUrl: String = "",
    val backgroundImageUrl: String? = null
)
