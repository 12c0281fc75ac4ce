/*
 * Serializable request that sends one chat message. sessionId, localMsgId, msgType and content
 * must always be given. Every other field has a default, so a plain text message can leave out
 * quote, mention, streaming and sub-message data.
 */
package com.calnonia.yuliyuli.pubsub.model.correspond

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * 聊天消息发送请求。
 * MESSAGE_NAME: ChatMsgReq
 */
@Serializable
@Keep
data class ChatMsgReq(
    /** 会话ID */
    val sessionId: String,
    /** 客户端消息ID */
    val localMsgId: Long,
    /** 消息类型 */
    val msgType: Int,
    /** 消息内容 */
    val content: String,
    /** 消息子类型 */
    val msgSubtype: Int = 0,
    /** 聊天类型 */
    val chatType: Int? = null,
    /** 引用消息ID */
    val quoteMsgId: Long? = null,
    /** 被引用消息类型 */
    val quoteMsgType: Int? = null,
    /** 被引用消息子类型 */
    val quoteMsgSubtype: Int? = null,
    /** 被引用消息内容 */
    val quoteSnapshot: String? = null,
    /** 被引用消息发送者 */
    val quoteSender: String? = null,
    /** 动态ID */
    val dynamicId: String? = null,
    /** 被 @ 的人物ID列表 */
    val mentionedCharacterIds: List<Long>? = null,
    /** 是否使用流式输出 */
    val streamingMode: Boolean? = null,
    /** 子消息列表 */
    val subMessages: List<ChatSubMessageReq>? = null,
) {
    /**
     * MESSAGE_NAME is a compile-time constant equal to the class name, so it can be read without
     * building an instance.
     */
    companion object {
        const val MESSAGE_NAME = "ChatMsgReq"
    }
}
