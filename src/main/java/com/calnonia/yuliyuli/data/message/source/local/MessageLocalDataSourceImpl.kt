/*
 * Keeps chat messages and chat sessions in local storage through two DAOs, and converts stored
 * rows to and from the shared message and session beans. Reads return plain snapshots: paging
 * queries return lists, and Flow-backed session queries take only their first emission. One Mutex
 * serializes the lookup-then-write steps that insert a message, acknowledge a sent message or
 * delete a message, so these cannot interleave. Sessions are upserted one at a time: each one is
 * read, then inserted or copied over. A per-session lastSyncedMsgId records sync progress and is
 * advanced from the newest stored message.
 */
package com.calnonia.yuliyuli.data.message.source.local

import app.util2.chooseMessageId as buildSessionId
import app.util2.entityToMessage
import app.util2.mergeIntoEntity
import app.util2.messageToEntity
import app.util2.messageIdString
import com.calnonia.yuliyuli.data.db.dao.ChatMessageDao
import com.calnonia.yuliyuli.data.db.dao.ChatSessionDao
import com.calnonia.yuliyuli.data.db.entity.ChatSessionEntity
import com.calnonia.yuliyuli.data.user.source.UserLocalDataSourceImpl
import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage
import com.calnonia.yuliyuli.pubsub.model.bean.ChatSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class MessageLocalDataSourceImpl(
    val chatMessageDao: ChatMessageDao,
    val chatSessionDao: ChatSessionDao,
    private val userLocalDataSource: UserLocalDataSourceImpl
) {
    /**
     * Only insertChatMessage, updateUserMsgSendSuccess and deleteChatMessage take this lock. A
     * kotlinx Mutex is not reentrant, so calling one of these from inside another's withLock would
     * suspend forever.
     */
    private val mutex = Mutex()

    internal suspend fun getPagingMessages(
        sessionId: String,
        cursorMsgId: Long?,
        cursorSessionId: String?,
        cursorCreateTime: Long?,
        size: Int
    ): List<ChatMessage> {
        // The first page is loaded only when all three cursor values are null. If any one is set,
        // the "before" query runs with a missing msgId or createTime passed as 0L, while
        // cursorSessionId is passed as it is, possibly null.
        val entities = if (cursorMsgId == null && cursorSessionId == null && cursorCreateTime == null) {
            chatMessageDao.getLatestPagingMessages(sessionId, size)
        } else {
            chatMessageDao.getPagingMessagesBefore(
                sessionId, cursorMsgId ?: 0L, cursorSessionId, cursorCreateTime ?: 0L, size
            )
        }
        return entities.map { entityToMessage(it) }
    }

    internal suspend fun getCachedSessions(loginUid: Long): List<ChatSession> {
        // first() takes one snapshot of the Flow, so the returned list does not follow later
        // changes.
        return chatSessionDao.getAllSessionsOrderByUpdateTime(loginUid).first().map { it.entityToSession() }
    }

    internal suspend fun updateUserMsgSendSuccess(msgId: Long, conversationId: Long, customerId: Long) {
        mutex.withLock {
            // The session id comes from conversationId alone, with null as the second argument.
            // Status 1 is then written together with the server msgId and customerId.
            val sessionId = buildSessionId(conversationId, null)
            chatMessageDao.reconcileUserMessageAck(
                msgId,
                conversationId,
                sessionId,
                1, // 发送成功
                customerId
            )
        }
    }

    internal suspend fun getSessionLastSyncedMsgId(sessionId: String): Long {
        // Returns 0L both when no session row exists and when its stored value is null.
        return chatSessionDao.getSessionById(sessionId)?.lastSyncedMsgId ?: 0L
    }

    internal suspend fun updateSessionLastSyncedMsg(sessionId: String) {
        // Any of three early returns leaves the stored value unchanged: no message in the session,
        // a null msgId, or a non-positive msgId such as that of a message that is only local.
        val latestMsg = chatMessageDao.getLastMsgBySessionId(sessionId) ?: return
        val latestMsgId = latestMsg.msgId ?: return
        if (latestMsgId <= 0) return
        // Runs before the update and uses the loginUid of the latest message.
        chatSessionDao.ensureSessionExists(sessionId, latestMsg.loginUid)
        chatSessionDao.updateSessionLastSyncedMsgId(sessionId, latestMsgId)
    }

    internal suspend fun insertChatMessage(msg: ChatMessage, conversationId: Long) {
        mutex.withLock {
            // 接收方向且非流式、非 extraType 2 的消息：删除该时间点及之前 extraType 为 2 的消息
            val logicTimestamp = if (msg.sessionId.isNotEmpty() && msg.direct == 1) {
                if (msg.extraType == 2 || msg.isStreaming == 1) {
                    null
                } else {
                    msg.sendTime.takeIf { it > 0 } ?: msg.createTime?.takeIf { it > 0 }
                }
            } else {
                null
            }
            if (logicTimestamp != null) {
                chatMessageDao.deleteMsgByExtraTypeBeforeOrAt(msg.sessionId, 2, logicTimestamp)
            }
            // Because the lookup and the write happen under the lock, two concurrent calls for the
            // same message cannot both see null and insert it twice. An existing row is merged
            // rather than replaced.
            val msgSession = chatMessageDao.getMsgById(msg.messageIdString(), msg.localMsgId, conversationId)
            if (msgSession == null) {
                chatMessageDao.insertMessage(messageToEntity(msg, conversationId))
            } else {
                chatMessageDao.updateMessage(mergeIntoEntity(msgSession, msg, conversationId))
            }
        }
    }

    /**
     * Runs on the IO dispatcher. Any exception becomes Result.failure, and an empty session list
     * gives a success holding null. The user id is read from userLocalDataSource, not passed in.
     */
    internal suspend fun getLatestSession(): Result<ChatSession?> = withContext(Dispatchers.IO) {
        kotlin.runCatching {
            chatSessionDao.getAllSessionsOrderByUpdateTime(userLocalDataSource.userId.value)
                .first()
                .firstOrNull()
                ?.entityToSession()
        }
    }

    internal suspend fun insertOrUpdateSessions(sessionsBo: List<ChatSession>, loginUid: Long) {
        // Sessions are upserted one after another, in list order.
        sessionsBo.forEach { insertOrUpdateSession(it, loginUid) }
    }

    internal suspend fun deleteMessageByLocalMsgId(localMsgId: Long, chatId: Long) {
        chatMessageDao.deleteMsgByLocalMsgId(localMsgId, chatId)
    }

    /**
     * Holding the lock keeps this delete from running in the middle of an insertChatMessage lookup
     * and write.
     */
    internal suspend fun deleteChatMessage(localMsgId: Long, chatId: Long) {
        mutex.withLock {
            chatMessageDao.deleteMsgByMsgId(localMsgId, chatId)
        }
    }

    internal suspend fun insertOrUpdateSession(sessionBo: ChatSession, loginUid: Long) {
        val existingSession = chatSessionDao.getSessionById(sessionBo.sessionId)
        val latestMsg = sessionBo.latestMessage

        // For a new row, the latest-message fields are null when the bean has no latestMessage.
        if (existingSession == null) {
            chatSessionDao.insertSession(
                ChatSessionEntity(
                    sessionId = sessionBo.sessionId,
                    loginUid = loginUid,
                    characterId = sessionBo.characterId,
                    createTime = sessionBo.createTime,
                    unreadCount = sessionBo.unreadCount,
                    sessionType = sessionBo.sessionType,
                    latestMessageId = latestMsg?.msgId,
                    latestMessageContent = latestMsg?.content,
                    latestMessageSendTime = latestMsg?.sendTime,
                    latestMessageType = latestMsg?.msgType,
                    latestMessageSubtype = latestMsg?.msgSubtype,
                    characterName = sessionBo.characterName,
                    characterAvatarUrl = sessionBo.characterAvatarUrl,
                    backgroundImageUrl = sessionBo.backgroundImageUrl,
                )
            )
        } else {
            // 已有会话：名称和头像为空白时保留原值
            chatSessionDao.updateSession(
                existingSession.copy(
                    characterId = sessionBo.characterId,
                    createTime = sessionBo.createTime,
                    unreadCount = sessionBo.unreadCount,
                    sessionType = sessionBo.sessionType,
                    latestMessageId = latestMsg?.msgId,
                    latestMessageContent = latestMsg?.content,
                    latestMessageSendTime = latestMsg?.sendTime,
                    latestMessageType = latestMsg?.msgType,
                    latestMessageSubtype = latestMsg?.msgSubtype,
                    // 传入的参数非空白就更新，否则保留原有数据
                    characterName = sessionBo.characterName.takeIf { it.isNotBlank() } ?: existingSession.characterName,
                    characterAvatarUrl = sessionBo.characterAvatarUrl.takeIf { it.isNotBlank() } ?: existingSession.characterAvatarUrl,
                )
            )
        }
    }

    internal suspend fun trimCacheIfNeeded(sessionId: String, maxSize: Int) {
        val count = chatMessageDao.getMessageCount(sessionId)
        // Trims only when the count is strictly greater than maxSize. For example, 200 messages
        // with maxSize 200 makes no call.
        if (count > maxSize) {
            chatMessageDao.trimOldMessages(sessionId, maxSize)
        }
    }

    internal suspend fun updateMsgLocalStatusAndContentByMsgId(localMsgId: Long, sendState: Int, newContent: String, chatId: Long) {
        chatMessageDao.updateMsgLocalStatusAndContentByMsgId(localMsgId, sendState, newContent, chatId)
    }

    internal suspend fun updateMsgLocalStatusByLocalMsgId(localMsgId: Long, sendStatus: Int, chatId: Long) {
        chatMessageDao.updateMsgLocalStatusByLocalMsgId(localMsgId, sendStatus, chatId)
    }

    internal suspend fun removeSession(sessionId: String) {
        // The session row is deleted first, then all messages with the same sessionId.
        chatSessionDao.deleteSessionById(sessionId)
        chatMessageDao.deleteAllMsgBySessionId(sessionId)
    }

    internal suspend fun getLastLoadingMessage(loginUid: Long, sessionId: String): ChatMessage? {
        return chatMessageDao.getLastLoadingMessage(sessionId, loginUid)?.let { entityToMessage(it) }
    }

    internal suspend fun getLastChatMsg(sessionId: String): ChatMessage? {
        return chatMessageDao.getLastChatMsgBySessionId(sessionId)?.let { entityToMessage(it) }
    }

    internal suspend fun removeAllSessionsByCharacter(characterId: Long) {
        // Both deletes receive 0L as their first argument, together with characterId.
        chatSessionDao.deleteAllSessionsByCharacterId(0L, characterId)
        chatMessageDao.deleteAllMsgByCharacterId(0L, characterId)
    }

    internal suspend fun clearAllLocalCache(loginUid: Long) {
        // Clears the sessions and the messages stored under this loginUid.
        chatSessionDao.deleteAllByLoginUid(loginUid)
        chatMessageDao.deleteAllByLoginUid(loginUid)
    }
}
