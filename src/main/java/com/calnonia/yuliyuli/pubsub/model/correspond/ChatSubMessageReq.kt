package com.calnonia.yuliyuli.pubsub.model.correspond

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

/**
 * 请求体：分段提交聊天消息。
 */
@Serializable
@Keep
data class ChatSubMessageReq(
    /** 消息类型 */
    val msgType: Int,
    /** 消息子类型 */
    val msgSubtype: Int = 0,
    /** 本地消息 ID */
    val localMsgId: Long,
    /** 消息内容（文本） */
    val content: String,
    /** 引用的消息 ID（可选） */
    val quoteMsgId: Long? = null,
    /** 引用消息类型（可选） */
    val quoteMsgType: Int? = null,
    /** 引用消息子类型（可选） */
    val quoteMsgSubtype: Int? = null,
    /** 引用消息内容快照（可选） */
    val quoteSnapshot: String? = null,
    /** 引用消息发送者（可选） */
    val quoteSender: String? = null,
    val dynamicId: String? = null
)
