/*
 * Builds ChatMessage values from caller-supplied ids, content, time and subtype, with read, type,
 * direction and status values fixed, and hands out the ChatMessage serializer; neither function
 * keeps state.
 */
package app.chat

import chat.LocalStatus
import chat.MessageStatus
import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage
import kotlinx.serialization.KSerializer

object ChatMessageFactory {
    /**
     * 用会话 id、本地消息 id、内容、用户 id、发送时间和消息子类型构造一条 [ChatMessage]：
     * 标记为已读，msgType 为 1，direct、senderType、status、localStatus 为 0，其余字段取默认值。
     */
    fun createChatMessage(
        sessionId: String,
        localMsgId: Long,
        content: String,
        userId: Long,
        sendTime: Long,
        msgSubtype: Int
    ): ChatMessage {
        // Named arguments tie each value to its parameter, so a change in the order of
        // ChatMessage's constructor parameters does not shift them. No argument is checked, so a
        // zero or duplicate localMsgId passes straight through.
        return ChatMessage(
            localMsgId = localMsgId,
            userId = userId,
            sessionId = sessionId,
            content = content,
            sendTime = sendTime,
            isRead = true,
            msgType = 1,
            msgSubtype = msgSubtype,
            direct = 0,
            senderType = 0,
            status = MessageStatus(0),
            localStatus = LocalStatus(0)
        )
    }

    /**
     * This returns ChatMessage's plugin serializer, so every caller shares one descriptor.
     */
    fun serializer(): KSerializer<ChatMessage> {
        return ChatMessage.serializer()
    }
}
