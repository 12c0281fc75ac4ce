/*
 * Defines the Room queries for the chat_messages table: paging reads, targeted updates, deletes,
 * and one transaction that merges a send acknowledgement. Most reads and cursors share one
 * ordering: effective time (sendTime, or createTime when sendTime is 0), then aiBatchIndex with
 * null as -1, then msgId, and in the paging queries also the row id. The paging reads chain
 * together: getLatestPagingMessages returns the first page, and getPagingMessagesBefore continues
 * from an anchor row found by any of its identifiers. Writes are keyed by msgId once the server
 * has assigned one and by localMsgId before that, usually scoped to loginUid, while session-wide
 * queries filter only by sessionId.
 */
package com.calnonia.yuliyuli.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import com.calnonia.yuliyuli.data.db.entity.ChatMessageEntity

/**
 * Room generates the implementation. The abstract queries run as single statements, and
 * reconcileUserMessageAck composes several of them inside one transaction.
 */
@Dao
interface ChatMessageDao {

    /**
     * Returns the newest pageSize rows, newest first. For example, a row with sendTime 0 and
     * createTime 100 sorts at time 100. Rows tied on time fall back to batch, then msgId, then id,
     * so page boundaries stay stable.
     */
    @Query(
        """
        SELECT * FROM chat_messages
        WHERE sessionId = :sessionId
        ORDER BY COALESCE(NULLIF(sendTime, 0), createTime, 0) DESC,
                 COALESCE(aiBatchIndex, -1) DESC,
                 COALESCE(msgId, 0) DESC,
                 id DESC
        LIMIT :pageSize
    """
    )
    suspend fun getLatestPagingMessages(sessionId: String, pageSize: Int): List<ChatMessageEntity>

    /**
     * Keyset paging. The subquery locates the anchor row, and the outer filter keeps only rows
     * whose sort tuple is strictly below the anchor's, so the anchor is never repeated. If no
     * anchor matches, the cross join is empty and the result is an empty list.
     */
    @Query(
        """
        SELECT m.* FROM chat_messages m
        CROSS JOIN (
            SELECT
                COALESCE(NULLIF(sendTime, 0), createTime, 0) AS cursorTime,
                COALESCE(aiBatchIndex, -1) AS cursorBatch,
                COALESCE(msgId, 0) AS cursorMsgId,
                id AS cursorId
            FROM chat_messages
            WHERE sessionId = :sessionId AND (
                (msgId = :msgId AND msgId > 0) OR
                (strMsgId = :serverMessageId AND :serverMessageId IS NOT NULL) OR
                (localMsgId = :localMsgId AND localMsgId > 0)
            )
            LIMIT 1
        ) c
        WHERE m.sessionId = :sessionId AND (
            COALESCE(NULLIF(m.sendTime, 0), m.createTime, 0) < c.cursorTime
            OR (COALESCE(NULLIF(m.sendTime, 0), m.createTime, 0) = c.cursorTime
                AND COALESCE(m.aiBatchIndex, -1) < c.cursorBatch)
            OR (COALESCE(NULLIF(m.sendTime, 0), m.createTime, 0) = c.cursorTime
                AND COALESCE(m.aiBatchIndex, -1) = c.cursorBatch
                AND (
                    COALESCE(m.msgId, 0) < c.cursorMsgId
                    OR (COALESCE(m.msgId, 0) = c.cursorMsgId AND m.id < c.cursorId)
                ))
        )
        ORDER BY COALESCE(NULLIF(m.sendTime, 0), m.createTime, 0) DESC,
                 COALESCE(m.aiBatchIndex, -1) DESC,
                 COALESCE(m.msgId, 0) DESC,
                 m.id DESC
        LIMIT :pageSize
    """
    )
    /**
     * A msgId or localMsgId of 0 or less, or a null serverMessageId, disables that branch of the
     * anchor match. If several rows match, LIMIT 1 picks one of them with no defined order.
     */
    suspend fun getPagingMessagesBefore(
        sessionId: String,
        msgId: Long,
        serverMessageId: String?,
        localMsgId: Long,
        pageSize: Int,
    ): List<ChatMessageEntity>

    /**
     * Under REPLACE, SQLite deletes a row that conflicts on a unique key and inserts the new one,
     * so that row's other columns are not kept.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMessage(message: ChatMessageEntity)

    /**
     * Matches on the entity's primary key. If no row has that key, nothing is written.
     */
    @Update
    suspend fun updateMessage(message: ChatMessageEntity)

    /**
     * Rewrites every row of this user that carries the msgId, not just the first one.
     */
    @Query(
        """
        UPDATE chat_messages
        SET content = :content
        WHERE msgId = :msgId AND loginUid = :loginUid
    """
    )
    suspend fun updateContentByMsgId(msgId: Long, loginUid: Long, content: String)

    @Query(
        """
        UPDATE chat_messages
        SET content = :content, localStatus = :localStatus
        WHERE msgId = :msgId AND loginUid = :loginUid
    """
    )
    suspend fun updateContentAndStatusByMsgId(
        msgId: Long,
        loginUid: Long,
        content: String,
        localStatus: Int,
    )

    /**
     * Performs the same write as updateContentAndStatusByMsgId. Arguments bind to SQL by name, so
     * only the Kotlin parameter order differs, and callers passing positional arguments must
     * follow this signature.
     */
    @Query(
        """
        UPDATE chat_messages
        SET localStatus = :localStatus, content = :content
        WHERE msgId = :msgId AND loginUid = :loginUid
    """
    )
    suspend fun updateMsgLocalStatusAndContentByMsgId(
        msgId: Long,
        localStatus: Int,
        content: String,
        loginUid: Long,
    )

    @Query(
        """
        UPDATE chat_messages
        SET upvote = :upvote, respond = :respond
        WHERE msgId = :msgId AND loginUid = :loginUid
    """
    )
    suspend fun updateMsgFeedbackStatus(
        msgId: Long,
        upvote: Boolean,
        respond: Boolean,
        loginUid: Long,
    )

    @Query(
        """
        UPDATE chat_messages
        SET localStatus = :localStatus
        WHERE msgId = :msgId AND loginUid = :loginUid
    """
    )
    suspend fun updateMsgLocalStatusByMsgId(msgId: Long, localStatus: Int, loginUid: Long)

    @Query(
        """
        UPDATE chat_messages
        SET showAiUpvote = :showAiUpvote
        WHERE msgId = :msgId AND loginUid = :loginUid
    """
    )
    suspend fun updateMsgShowAiUpvote(msgId: Long, showAiUpvote: Boolean, loginUid: Long)

    /**
     * Used while a row is known only by its client-side localMsgId.
     */
    @Query(
        """
        UPDATE chat_messages
        SET localStatus = :localStatus
        WHERE localMsgId = :localMsgId AND loginUid = :loginUid
    """
    )
    suspend fun updateMsgLocalStatusByLocalMsgId(
        localMsgId: Long,
        localStatus: Int,
        loginUid: Long,
    )

    @Query(
        """
        UPDATE chat_messages
        SET sendTime = :sendTime
        WHERE loginUid = :loginUid AND localMsgId = :localMsgId
    """
    )
    suspend fun updateMsgSendTimeByLocalMsgId(localMsgId: Long, sendTime: Long, loginUid: Long)

    /**
     * Applies a server response to a locally created row. A positive msgId, say 42, sets msgId to
     * 42 and strMsgId to '42'. A msgId of 0 or less leaves both columns as they were. localStatus
     * is always written.
     */
    @Query(
        """
        UPDATE chat_messages
        SET
            msgId = CASE WHEN :msgId > 0 THEN :msgId ELSE msgId END,
            strMsgId = CASE WHEN :msgId > 0 THEN CAST(:msgId AS TEXT) ELSE strMsgId END,
            localStatus = :localStatus
        WHERE localMsgId = :localMsgId AND loginUid = :loginUid
    """
    )
    suspend fun updateLocalMsgByRspStatus(
        localMsgId: Long,
        msgId: Long,
        localStatus: Int,
        loginUid: Long,
    )

    /**
     * Looks up a row by server string id or by a positive localMsgId. When both match different
     * rows, the ORDER BY CASE ranks the server-id match first. For example, with server id 'a' on
     * row 5 and localMsgId 9 on row 7, row 5 is returned.
     */
    @Query(
        """
        SELECT * FROM chat_messages
        WHERE loginUid = :loginUid
            AND (
                (strMsgId = :serverMessageId AND :serverMessageId IS NOT NULL)
                OR (localMsgId = :localMsgId AND localMsgId > 0)
            )
        ORDER BY CASE
            WHEN strMsgId = :serverMessageId AND :serverMessageId IS NOT NULL THEN 0
            ELSE 1
        END
        LIMIT 1
    """
    )
    suspend fun getMsgById(
        serverMessageId: String?,
        localMsgId: Long,
        loginUid: Long,
    ): ChatMessageEntity?

    @Query("SELECT * FROM chat_messages WHERE loginUid = :loginUid AND msgId = :msgId")
    suspend fun getMsgByMsgId(msgId: Long, loginUid: Long): ChatMessageEntity?

    @Query(
        """
        SELECT * FROM chat_messages
        WHERE loginUid = :loginUid AND strMsgId = :serverMessageId
        LIMIT 1
    """
    )
    suspend fun getMsgByServerMessageId(
        serverMessageId: String,
        loginUid: Long,
    ): ChatMessageEntity?

    @Query(
        """
        DELETE FROM chat_messages
        WHERE loginUid = :loginUid
            AND (
                msgId = :msgId
                OR strMsgId = CAST(:msgId AS TEXT)
            )
    """
    )
    /**
     * Matches both the numeric msgId and its text form in strMsgId, so rows holding only the
     * string id are removed too.
     */
    suspend fun deleteMsgByMsgId(msgId: Long, loginUid: Long)

    @Query("SELECT * FROM chat_messages WHERE loginUid = :loginUid AND localMsgId = :localMsgId")
    suspend fun getMsgByLocalMsgId(localMsgId: Long, loginUid: Long): ChatMessageEntity?

    @Query("DELETE FROM chat_messages WHERE loginUid = :loginUid AND localMsgId = :localMsgId")
    suspend fun deleteMsgByLocalMsgId(localMsgId: Long, loginUid: Long)

    /**
     * Only affects rows with a positive msgId, so unsent local rows stay untouched. The isRead = 0
     * guard skips rows that are already read. This query is not scoped to loginUid.
     */
    @Query("UPDATE chat_messages SET isRead = 1 WHERE sessionId = :sessionId AND msgId > 0 AND msgId <= :maxReadMsgId AND isRead = 0")
    suspend fun markMessagesAsReadUpTo(sessionId: String, maxReadMsgId: Long)

    /**
     * Marks only the newest row with localStatus 0 in the session as status 2 and replaces its
     * content with a fixed timeout text. If there is no such row, the subquery yields NULL and
     * nothing is updated.
     */
    @Query(
        """
        UPDATE chat_messages
        SET localStatus = 2, content = '网络超时啦~'
        WHERE id = (
            SELECT id FROM chat_messages
            WHERE sessionId = :sessionId AND localStatus = 0
            ORDER BY COALESCE(NULLIF(sendTime, 0), createTime, 0) DESC,
                     COALESCE(aiBatchIndex, -1) DESC,
                     msgId DESC
            LIMIT 1
        )
    """
    )
    suspend fun updateLastLoadingMsgTimeout(sessionId: String)

    /**
     * Considers only rows with a server-assigned msgId, so pending local rows are skipped.
     */
    @Query(
        """
        SELECT * FROM chat_messages
        WHERE sessionId = :sessionId AND msgId > 0
        ORDER BY COALESCE(NULLIF(sendTime, 0), createTime, 0) DESC,
                 COALESCE(aiBatchIndex, -1) DESC,
                 msgId DESC
        LIMIT 1
    """
    )
    suspend fun getLastMsgBySessionId(sessionId: String): ChatMessageEntity?

    @Query(
        """
        SELECT * FROM chat_messages
        WHERE sessionId = :sessionId AND msgId > 0 AND msgId < :beforeMsgId
        ORDER BY COALESCE(NULLIF(sendTime, 0), createTime, 0) DESC,
                 COALESCE(aiBatchIndex, -1) DESC,
                 msgId DESC
        LIMIT 1
    """
    )
    /**
     * Filters with msgId < beforeMsgId but ranks by effective time. The result is therefore the
     * newest row by time among those with smaller ids.
     */
    suspend fun getLastMsgBySessionId(sessionId: String, beforeMsgId: Long): ChatMessageEntity?

    @Query(
        """
        SELECT * FROM chat_messages
        WHERE sessionId = :sessionId AND loginUid = :loginUid AND localStatus = 0
        ORDER BY COALESCE(NULLIF(sendTime, 0), createTime, 0) DESC,
                 COALESCE(aiBatchIndex, -1) DESC,
                 msgId DESC
        LIMIT 1
    """
    )
    /**
     * Returns the newest row of this user in the session that still has localStatus 0.
     */
    suspend fun getLastLoadingMessage(sessionId: String, loginUid: Long): ChatMessageEntity?

    @Query(
        """
        SELECT * FROM chat_messages
        WHERE sessionId = :sessionId AND msgType = 1 AND msgId > 0
        ORDER BY COALESCE(NULLIF(sendTime, 0), createTime, 0) DESC,
                 COALESCE(aiBatchIndex, -1) DESC,
                 msgId DESC
        LIMIT 1
    """
    )
    /**
     * Like getLastMsgBySessionId, but restricted to msgType 1.
     */
    suspend fun getLastChatMsgBySessionId(sessionId: String): ChatMessageEntity?

    @Query("SELECT COUNT(*) FROM chat_messages WHERE sessionId = :sessionId")
    suspend fun getMessageCount(sessionId: String): Int

    /**
     * Keeps the newest maxCount rows by the shared ordering and deletes the rest. For example, 120
     * rows with maxCount 100 delete the 20 oldest. A maxCount of 0 deletes every row, and a
     * negative LIMIT is unbounded in SQLite, so nothing is deleted.
     */
    @Query(
        """
        DELETE FROM chat_messages
        WHERE sessionId = :sessionId
        AND rowid NOT IN (
            SELECT rowid FROM chat_messages
            WHERE sessionId = :sessionId
            ORDER BY COALESCE(NULLIF(sendTime, 0), createTime, 0) DESC,
                     COALESCE(aiBatchIndex, -1) DESC,
                     msgId DESC
            LIMIT :maxCount
        )
    """
    )
    suspend fun trimOldMessages(sessionId: String, maxCount: Int)

    /**
     * Compares raw sendTime, not the effective time, so rows with sendTime 0 also qualify whenever
     * readAt is 0 or more. Only rows with direct = 0 are touched.
     */
    @Query(
        """
        UPDATE chat_messages
        SET isRead = 1, readAt = :readAt
        WHERE sessionId = :sessionId AND direct = 0 AND sendTime <= :readAt AND isRead = 0
    """
    )
    suspend fun markUserMessagesAsReadBefore(sessionId: String, readAt: Long)

    @Query("DELETE FROM chat_messages WHERE characterId = :characterId AND loginUid = :loginUid")
    suspend fun deleteAllMsgByCharacterId(characterId: Long, loginUid: Long)

    /**
     * Returns the anchor's later rows, newest first, with no limit. The anchor is found by msgId
     * or localMsgId only. Rows tied with it on time and batch are included from msgId >= the
     * anchor's, which includes the anchor itself, and only when the anchor's msgId is positive. An
     * anchor with a null or zero msgId therefore excludes all tied rows.
     */
    @Query(
        """
        SELECT m.* FROM chat_messages m
        CROSS JOIN (
            SELECT
                COALESCE(NULLIF(sendTime, 0), createTime, 0) AS cursorTime,
                COALESCE(aiBatchIndex, -1) AS cursorBatch,
                msgId AS cursorMsgId
            FROM chat_messages
            WHERE sessionId = :sessionId AND (
                (msgId = :msgId AND msgId > 0) OR
                (localMsgId = :localMsgId AND localMsgId > 0)
            )
            LIMIT 1
        ) c
        WHERE m.sessionId = :sessionId AND (
            COALESCE(NULLIF(m.sendTime, 0), m.createTime, 0) > c.cursorTime
            OR (COALESCE(NULLIF(m.sendTime, 0), m.createTime, 0) = c.cursorTime
                AND COALESCE(m.aiBatchIndex, -1) > c.cursorBatch)
            OR (COALESCE(NULLIF(m.sendTime, 0), m.createTime, 0) = c.cursorTime
                AND COALESCE(m.aiBatchIndex, -1) = c.cursorBatch
                AND m.msgId >= c.cursorMsgId AND c.cursorMsgId > 0)
        )
        ORDER BY COALESCE(NULLIF(m.sendTime, 0), m.createTime, 0) DESC,
                 COALESCE(m.aiBatchIndex, -1) DESC,
                 m.msgId DESC
    """
    )
    suspend fun getMessagesAfter(
        sessionId: String,
        msgId: Long,
        localMsgId: Long,
    ): List<ChatMessageEntity>

    /**
     * id is the table's primary key, the same key reconcileUserMessageAck passes when dropping a
     * duplicate row.
     */
    @Query("DELETE FROM chat_messages WHERE id = :id")
    suspend fun deleteMessageByPrimaryId(id: Long)

    @Query("DELETE FROM chat_messages WHERE sessionId = :sessionId")
    suspend fun deleteAllMsgBySessionId(sessionId: String)

    @Query("DELETE FROM chat_messages WHERE loginUid = :loginUid")
    suspend fun deleteAllByLoginUid(loginUid: Long)

    /**
     * isStreaming != 1 evaluates to NULL for rows where isStreaming is NULL, so those rows are
     * kept as well.
     */
    @Query("""
        DELETE FROM chat_messages
        WHERE sessionId = :sessionId AND extraType = :extraType AND isStreaming != 1
    """)
    suspend fun deleteMsgByExtraType(sessionId: String, extraType: Int)

    /**
     * Same filter as deleteMsgByExtraType, limited further to rows whose effective time is at or
     * before effectiveTime.
     */
    @Query("""
        DELETE FROM chat_messages
        WHERE sessionId = :sessionId
            AND extraType = :extraType
            AND isStreaming != 1
            AND COALESCE(NULLIF(sendTime, 0), createTime, 0) <= :effectiveTime
    """)
    suspend fun deleteMsgByExtraTypeBeforeOrAt(
        sessionId: String,
        extraType: Int,
        effectiveTime: Long,
    )

    /**
     * Applies a send acknowledgement: when the server copy and the local copy are separate rows,
     * the server row takes over the local data and the local row is removed.
     */
    @Transaction
    suspend fun reconcileUserMessageAck(
        localMsgId: Long,
        msgId: Long,
        serverMessageId: String?,
        localStatus: Int,
        loginUid: Long,
    ) {
        // A null serverMessageId skips the server lookup entirely, and control falls through to
        // the branches that need no server row.
        val rspMessage = serverMessageId?.let {
            getMsgByServerMessageId(serverMessageId = it, loginUid = loginUid)
        }
        // Found independently of the server row. Both lookups run inside the same transaction, so
        // no other write can interleave between them.
        val localMessage = getMsgByLocalMsgId(localMsgId = localMsgId, loginUid = loginUid)
        when {
            // Case where the server and local copies exist as two separate rows.
            rspMessage != null &&
                localMessage != null &&
                rspMessage.id != localMessage.id -> {
                // The server row keeps its own values where they are present and adopts the local
                // ones otherwise. For example, blank server content takes the local text, and a
                // server sendTime of 0 takes the local sendTime, say 1700.
                updateMessage(
                    rspMessage.copy(
                        localMsgId = localMsgId,
                        content = rspMessage.content.ifBlank { localMessage.content },
                        sendTime = rspMessage.sendTime.takeIf { it > 0L } ?: localMessage.sendTime,
                        localStatus = localStatus,
                    )
                )
                // The local duplicate is removed by primary key after the merge. This leaves one
                // row per message carrying both identifiers.
                deleteMessageByPrimaryId(localMessage.id)
            }

            // Also reached when both lookups return the same row. In that case the row only gets
            // its localMsgId and status stamped.
            rspMessage != null -> {
                updateMessage(
                    rspMessage.copy(
                        localMsgId = localMsgId,
                        localStatus = localStatus,
                    )
                )
            }

            else -> {
                // No server row exists, so the local row is promoted in place. If no local row
                // exists either, the update matches nothing.
                updateLocalMsgByRspStatus(
                    localMsgId = localMsgId,
                    msgId = msgId,
                    localStatus = localStatus,
                    loginUid = loginUid,
                )
            }
        }
    }
}
