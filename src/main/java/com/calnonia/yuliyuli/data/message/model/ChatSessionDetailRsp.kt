package com.calnonia.yuliyuli.data.message.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * 会话详情响应
 */
@Serializable
@Keep
data class ChatSessionDetailRsp(
    val sessionId: String? = null,
    val chatType: Int? = null,
    val sessionName: String? = null,
    val topic: String? = null,
    val status: Int? = null,
    val memberCount: Int? = null,
    val members: List<MemberVO>? = null,
    val sessionComment: String? = null,
    val isActive: Boolean? = null,
    val isPinned: Boolean? = null,       // 是否置顶
    val pinnedTime: Long? = null,        // 置顶时间
    val firstInspirationReply: String? = null,
    val likabilityScore: Long? = null,   // 好感度分值
    val likabilityInfo: LikabilityInfoVO? = null,  // 好感度信息
    val presetId: Long? = null,          // 预设ID
    val lastMsgId: Long? = null,         // 最新消息ID
    val lastMsgSendTime: Long? = null,   // 最新消息时间
    val createTime: Long? = null,        // 会话创建时间
    val isInStarDream: Boolean? = null,  // 是否在星梦中
    val shortChatBackgroundImageUrl: String? = null,
)
