package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

// 星梦事件
@Keep
@Serializable
data class StarDreamEventVo(
    val eventId: String,                       // 事件 ID
    val type: String? = null,                  // 类型
    val timeSlot: String? = null,              // 时间段

    val mainCharacterId: Long? = null,         // 主角色
    // 参与角色 ID 列表
    val participantCharacterIds: List<Long> = emptyList(),

    val sceneDesc: String? = null,             // 场景描述
    val clickIntro: String? = null,            // 点击文案
    val relatedFeedId: String? = null,         // 关联 feedId

    val relationStage: String? = null,         // 关系阶段
    val locationId: String? = null,            // 地点 ID
    val locationName: String? = null,          // 地点名称
    val participationStatus: String? = null,   // 参与状态

    val cardTitle: String? = null,             // 卡片标题
    val inviterName: String? = null,           // 邀请人名字
    val eventName: String? = null,             // 事件名
    val description: String? = null,           // 事件描述
    val avatarUrls: List<String>? = null,      // 头像列表
    val backgroundImageUrl: String? = null,    // 背景图
    val startAt: Long? = null,                 // 开始时间
    val expireAt: Long? = null,                // 过期时间
    val expireHintText: String? = null,        // 过期提示文案
    val primaryActionText: String? = null,     // 按钮文案
    val starDreamId: Long? = null,             // 所属 StarDream
    val displayTitle: String? = null,
    val sceneOverview: String? = null,
    val openingText: String? = null  // 首条消息
)
