/*
 * Defines the Room table chat_messages, where each row holds one chat message for the account
 * given by loginUid, along with its ids, session, timing, sender, quote, AI batch and local state
 * fields. The first index starts with sessionId and then lists sendTime, createTime, aiBatchIndex
 * and msgId, so SQLite can use it for lookups filtered by session and ordered in that column
 * sequence. The other three indices pair loginUid with msgId, strMsgId or localMsgId, so a message
 * can be found within one account by any of its three ids.
 */
package com.calnonia.yuliyuli.data.db.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 聊天消息实体
 * 用于 Room 数据库存储
 */
@Entity(
    tableName = "chat_messages",
    indices = [
        Index(value = ["sessionId", "sendTime", "createTime", "aiBatchIndex", "msgId"]),
        Index(value = ["loginUid", "msgId"]),
        Index(value = ["loginUid", "strMsgId"], unique = true),
        Index(value = ["loginUid", "localMsgId"])
    ]
)
data class ChatMessageEntity(
    /**
     * 主键，自增ID
     */
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    
    /**
     * 当前登录用户ID
     */
    val loginUid: Long,
    
    /**
     * 请求消息ID
     */
    val requestId: Long? = null,
    
    /**
     * 消息ID
     */
    val msgId: Long? = null,
    
    /**
     * 消息ID（字符串格式）
     */
    val strMsgId: String? = null,
    
    /**
     * 本地消息ID
     */
    val localMsgId: Long? = null,
    
    /**
     * 用户ID
     */
    val userId: Long,
    
    /**
     * 角色ID
     */
    val characterId: Long,
    
    /**
     * 会话ID
     */
    val sessionId: String,
    
    /**
     * 消息内容
     */
    val content: String,
    
    /**
     * 发送时间
     */
    val sendTime: Long,
    
    /**
     * 创建时间
     */
    val createTime: Long? = null,
    
    /**
     * 是否已读
     */
    val isRead: Boolean,
    
    /**
     * 阅读时间
     */
    val readAt: Long? = null,
    
    /**
     * 是否赞
     */
    val upvote: Boolean,
    
    /**
     * 是否已回应
     */
    val respond: Boolean,
    
    /**
     * 消息类型
     */
    val msgType: Int,
    
    /**
     * 消息子类型
     */
    val msgSubtype: Int,
    
    /**
     * 消息方向
     */
    val direct: Int,

    /**
     * 消息发送者类型
     */
    val senderType: Int,
    
    /**
     * 消息发送者ID
     */
    val senderId: Long? = null,
    
    /**
     * 发送者名称
     */
    val senderName: String? = null,
    
    /**
     * 关系ID
     */
    val relationId: Long? = null,
    
    /**
     * 消息状态
     */
    val status: Int = 0,
    
    /**
     * 是否正在流式传输
     */
    val isStreaming: Int = 0,
    
    /**
     * 引用消息ID
     */
    val quoteMsgId: Long? = null,
    
    /**
     * 引用消息类型
     */
    val quoteMsgType: Int? = null,
    
    /**
     * 引用消息子类型
     */
    val quoteMsgSubtype: Int? = null,
    
    /**
     * 引用消息快照
     */
    val quoteSnapshot: String? = null,
    
    /**
     * 引用消息发送者
     */
    val quoteSender: String? = null,
    
    /**
     * 引用消息是否已删除
     */
    val isQuoteDeleted: Boolean? = null,
    
    /**
     * 被@的角色ID列表
     */
    val mentionCharacterIds: String? = null,
    
    /**
     * AI回复的批次ID
     */
    val aiBatchId: Long? = null,
    
    /**
     * 批次中的序号
     */
    val aiBatchIndex: Int? = null,
    
    /**
     * 批次总消息条数
     */
    val aiBatchTotal: Int? = null,
    
    /**
     * 是否已被摘要
     */
    val isSummarized: Boolean? = null,
    
    /**
     * 特殊消息类型
     */
    val extraType: Int? = null,
    
    /**
     * 消息展示前的延迟时间
     */
    val delayBeforeDisplay: Long? = null,
    
    /**
     * 失败原因
     */
    val failReason: String? = null,
    
    /**
     * 总消息条数
     */
    val totalMsgCount: Int? = null,
    
    /**
     * AI回复的角色ID列表
     */
    val replyCharacterIds: String? = null,
    
    /**
     * 踩消息的原因
     */
    val dislikeReason: String? = null,
    
    /**
     * 动态ID
     */
    val dynamicId: String? = null,
    
    /**
     * 请求消息ID（字符串格式）
     */
    val strReqMsgId: String? = null,
    
    /**
     * 本地消息ID（字符串格式）
     */
    val strLocalMsgId: String? = null,
    
    /**
     * 本地消息状态
     */
    val localStatus: Int = 1,

    /**
     * AI 消息是否显示点赞按钮
     */
    val showAiUpvote: Boolean = false
)
