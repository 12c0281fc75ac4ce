/*
 * Carries one chat-session update push decoded by kotlinx.serialization: only sessionId is
 * required, and every other field defaults to null, so a payload that leaves a key out still
 * decodes and a null means "not sent".
 */
package com.calnonia.yuliyuli.pubsub.model.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * 会话更新推送消息模型
 */
@Keep
@Serializable
data class ChatSessionUpdatePush(
    val sessionId: String,
    val chatType: Int? = null,
    val unreadCount: Int? = null,
    val lastMsgContent: String? = null,
    val lastMsgTime: Long? = null,
    val updateTime: Long? = null,
    val characterId: Long? = null,
    val characterName: String? = null,
    val characterAvatarUrl: String? = null,
    val isNewSession: Boolean? = null,
    val isPinned: Boolean? = null,
    val pinnedTime: Long? = null,
    val isActive: Boolean? = null,
    val sessionComment: String? = null,
    val likabilityScore: Long? = null,
    val lastMsgId: Long? = null,
    val sessionName: String? = null
) {
    companion object {
        /**
         * This literal matches the class's simple name, but renaming the class will not update it.
         */
        const val MESSAGE_NAME = "ChatSessionUpdatePush"
    }
}
