/*
 * Runs single SQLite statements against the chat_messages and chat_sessions tables for one
 * session, choosing the statement from a numeric tag fixed at construction. A caller builds an
 * ActionDispatcher with a session id and a tag, then invokes it with an open SQLiteConnection. The
 * matching branch prepares its SQL, binds the session id as the only parameter, steps it and
 * closes the statement before returning. Writes return Unit or a changed-row count, and reads
 * return a count, a text column, or a mapped ChatMessageEntity or ChatSessionEntity. The two
 * latest-message reads share queryLatestMessage, which maps every message column into an entity.
 */
package androidx.compose.foundation

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import com.calnonia.yuliyuli.data.db.entity.ChatMessageEntity
import com.calnonia.yuliyuli.data.db.entity.ChatSessionEntity
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement as SqlStatement

/**
 * Holds the two inputs shared by every branch: sessionId is bound to parameter 1 of each
 * statement, and tag picks which statement runs. Both are fixed for the object's lifetime, so each
 * instance always performs the same action for the same session.
 */
class ActionDispatcher(val sessionId: String?,
                       val tag: Int
) : Function1<Any?, Any?> {
    /**
     * The return type depends on tag: 5, 6 and 11 return Unit; 7 and 9 return a ChatMessageEntity
     * or null; 8 returns an Int or null; 10 returns a String or null; 12 returns a
     * ChatSessionEntity or null; 13 returns the changed-row count. Any other tag throws
     * IllegalArgumentException before the connection is touched. Callers must cast the result to
     * the type that matches the tag.
     */
    override fun invoke(p1: Any?): Any? {
        return when (tag) {
            5 -> {
                // p1 must be an SQLiteConnection; any other argument, including null, makes this
                // cast throw before any SQL is prepared.
                val connection = p1 as SQLiteConnection
                // 把该会话最新一条 localStatus = 0 的消息改为超时状态
                val sqlite = """
        UPDATE chat_messages
        SET localStatus = 2, content = '网络超时啦~'
        WHERE id = (
            SELECT id FROM chat_messages
            WHERE sessionId = ? AND localStatus = 0
            ORDER BY COALESCE(NULLIF(sendTime, 0), createTime, 0) DESC,
                     COALESCE(aiBatchIndex, -1) DESC,
                     msgId DESC
            LIMIT 1
        )
    """
                // The statement is closed in the finally block, so it is released even when
                // binding or stepping throws.
                val _stmt: SqlStatement = connection.prepare(sqlite)
                try {
                    var _argIndex: Int = 1
                    // A null sessionId is bound as SQL NULL. Because `sessionId = NULL` is never
                    // true in SQL, the subquery finds no row, the outer `id = (NULL)` matches
                    // nothing, and the update changes no rows instead of failing.
                    if (sessionId == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, sessionId)
                    }
                    // The subquery picks exactly one row: the newest pending message by the same
                    // sort key used by the latest-message reads. If no message in the session has
                    // localStatus 0, nothing is updated. The boolean result of step is ignored
                    // because an UPDATE returns no rows.
                    _stmt.step()
                    Unit
                } finally {
                    _stmt.close()
                }
            }
            6 -> {
                val connection = p1 as SQLiteConnection
                // 删除该会话的所有消息
                val deleteSessionMessages = "DELETE FROM chat_messages WHERE sessionId = ?"
                // Removes every message row of the session in one statement and reports no count.
                // It leaves the chat_sessions row untouched; tag 11 deletes that row separately.
                val _stmtDelete = connection.prepare(deleteSessionMessages)
                try {
                    var _argIndex = 1
                    if (sessionId == null) {
                        _stmtDelete.bindNull(_argIndex)
                    } else {
                        _stmtDelete.bindText(_argIndex, sessionId)
                    }
                    // A single step runs the DELETE to completion. If there are no matching rows,
                    // including the case where sessionId is null, the call succeeds and deletes
                    // nothing.
                    _stmtDelete.step()
                    Unit
                } finally {
                    _stmtDelete.close()
                }
            }

            7 -> {
                val connection = p1 as SQLiteConnection
                // 查找该会话最新一条 msgId > 0 的消息
                val sqlite = """
        SELECT * FROM chat_messages
        WHERE sessionId = ? AND msgId > 0
        ORDER BY COALESCE(NULLIF(sendTime, 0), createTime, 0) DESC,
                 COALESCE(aiBatchIndex, -1) DESC,
                 msgId DESC
        LIMIT 1
    """
                // The sort key falls back from sendTime to createTime when sendTime is 0 or NULL.
                // For example, a row with sendTime 0 and createTime 500 sorts as 500 and beats a
                // row with sendTime 400. Ties are broken by aiBatchIndex, with NULL treated as -1,
                // and then by the higher msgId.
                queryLatestMessage(connection, sqlite)
            }
            8 -> {
                val connection = p1 as SQLiteConnection
                // 统计该会话的消息数
                val deleteSessionMessages = "SELECT COUNT(*) FROM chat_messages WHERE sessionId = ?"
                // Despite the variable names, this branch only reads. It counts the session's
                // messages and does not delete anything.
                val _stmtDelete = connection.prepare(deleteSessionMessages)
                try {
                    var _argIndex = 1
                    if (sessionId == null) {
                        _stmtDelete.bindNull(_argIndex)
                    } else {
                        _stmtDelete.bindText(_argIndex, sessionId)
                    }
                    // COUNT(*) without GROUP BY always yields exactly one row, so step returns
                    // true and the value is 0 rather than null for a missing or null session. The
                    // Long is narrowed to Int with toInt, which would wrap for counts above
                    // Int.MAX_VALUE.
                    if (_stmtDelete.step()) {
                        val _tmp: Int? = if (_stmtDelete.isNull(0)) null else _stmtDelete.getLong(0).toInt()
                        _tmp
                    } else {
                        null
                    }
                } finally {
                    _stmtDelete.close()
                }
            }

            9 -> {
                val connection = p1 as SQLiteConnection
                // 查找该会话最新一条 msgType = 1 且 msgId > 0 的消息
                val sqlite = """
        SELECT * FROM chat_messages
        WHERE sessionId = ? AND msgType = 1 AND msgId > 0
        ORDER BY COALESCE(NULLIF(sendTime, 0), createTime, 0) DESC,
                 COALESCE(aiBatchIndex, -1) DESC,
                 msgId DESC
        LIMIT 1
    """
                // Uses the same ordering and mapping as tag 7. The only difference is the extra
                // msgType = 1 filter, so it returns the newest such message or null when the
                // session has none.
                queryLatestMessage(connection, sqlite)
            }
            10 -> {
                val connection = p1 as SQLiteConnection
                // 查询背景图
                val getBackgroundQuery = "SELECT backgroundImageUrl FROM chat_sessions WHERE sessionId = ?"
                // Returns null both when no session row matches and when the row exists but
                // backgroundImageUrl is NULL, so a caller cannot tell these two cases apart from
                // the result.
                val _stmt = connection.prepare(getBackgroundQuery)
                try {
                    var _argIndex = 1
                    if (sessionId == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, sessionId)
                    }
                    if (_stmt.step()) {
                        val _tmp: String? = if (_stmt.isNull(0)) null else _stmt.getText(0)
                        _tmp
                    } else {
                        null
                    }
                } finally {
                    _stmt.close()
                }
            }
            11 -> {
                val connection = p1 as SQLiteConnection
                // Deletes only the session row. Its messages in chat_messages are not touched by
                // this statement, so removing a session completely also needs tag 6.
                val _sql: String = "DELETE FROM chat_sessions WHERE sessionId = ?"
                val _stmt: SqlStatement = connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    if (sessionId == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, sessionId)
                    }
                    _stmt.step()
                    Unit
                } finally {
                    _stmt.close()
                }
            }
            12 -> {
                val connection = p1 as SQLiteConnection
                val _sql: String = "SELECT * FROM chat_sessions WHERE sessionId = ?"
                val _stmt: SqlStatement = connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    if (sessionId == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, sessionId)
                    }
                    // Column positions are resolved by name before step, from the prepared
                    // statement's result columns. getColumnIndexOrThrow throws if the
                    // chat_sessions table lacks any of these columns, so a schema change that
                    // drops or renames one breaks this read before any row is fetched.
                    val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
                    val _columnIndexOfSessionId1: Int = _columnIndexOfSessionId
                    val _columnIndexOfLoginUid: Int = getColumnIndexOrThrow(_stmt, "loginUid")
                    val _columnIndexOfLoginUid1: Int = _columnIndexOfLoginUid
                    val _columnIndexOfCharacterId: Int = getColumnIndexOrThrow(_stmt, "characterId")
                    val _columnIndexOfCharacterId1: Int = _columnIndexOfCharacterId
                    val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
                    val _columnIndexOfCreateTime1: Int = _columnIndexOfCreateTime
                    val _columnIndexOfUnreadCount: Int = getColumnIndexOrThrow(_stmt, "unreadCount")
                    val _columnIndexOfUnreadCount1: Int = _columnIndexOfUnreadCount
                    val _columnIndexOfSessionType: Int = getColumnIndexOrThrow(_stmt, "sessionType")
                    val _columnIndexOfSessionType1: Int = _columnIndexOfSessionType
                    val _columnIndexOfLatestMessageId: Int = getColumnIndexOrThrow(_stmt, "latestMessageId")
                    val _columnIndexOfLatestMessageId1: Int = _columnIndexOfLatestMessageId
                    val _columnIndexOfLatestMessageContent: Int = getColumnIndexOrThrow(_stmt, "latestMessageContent")
                    val _columnIndexOfLatestMessageContent1: Int = _columnIndexOfLatestMessageContent
                    val _columnIndexOfLatestMessageSendTime: Int = getColumnIndexOrThrow(_stmt, "latestMessageSendTime")
                    val _columnIndexOfLatestMessageSendTime1: Int = _columnIndexOfLatestMessageSendTime
                    val _columnIndexOfLatestMessageType: Int = getColumnIndexOrThrow(_stmt, "latestMessageType")
                    val _columnIndexOfLatestMessageType1: Int = _columnIndexOfLatestMessageType
                    val _columnIndexOfLatestMessageSubtype: Int = getColumnIndexOrThrow(_stmt,
                        "latestMessageSubtype")
                    val _columnIndexOfLatestMessageSubtype1: Int = _columnIndexOfLatestMessageSubtype
                    val _columnIndexOfLastSyncedMsgId: Int = getColumnIndexOrThrow(_stmt, "lastSyncedMsgId")
                    val _columnIndexOfLastSyncedMsgId1: Int = _columnIndexOfLastSyncedMsgId
                    val _columnIndexOfCharacterName: Int = getColumnIndexOrThrow(_stmt, "characterName")
                    val _columnIndexOfCharacterName1: Int = _columnIndexOfCharacterName
                    val _columnIndexOfCharacterAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "characterAvatarUrl")
                    val _columnIndexOfCharacterAvatarUrl1: Int = _columnIndexOfCharacterAvatarUrl
                    val _columnIndexOfBackgroundImageUrl: Int = getColumnIndexOrThrow(_stmt, "backgroundImageUrl")
                    val _columnIndexOfBackgroundImageUrl1: Int = _columnIndexOfBackgroundImageUrl
                    // Only the first result row is mapped, which is enough if sessionId identifies
                    // at most one session. When no row matches, the result stays null.
                    val _result: ChatSessionEntity?
                    if (_stmt.step()) {
                        val _tmpSessionId: String?
                        if (_stmt.isNull(_columnIndexOfSessionId1)) {
                            _tmpSessionId = null
                        } else {
                            _tmpSessionId = _stmt.getText(_columnIndexOfSessionId1)
                        }
                        val _tmpLoginUid: Long
                        // loginUid, characterId, createTime, unreadCount and sessionType are read
                        // without an isNull check. A NULL in one of these columns is read by
                        // SQLite as 0 rather than causing an error.
                        _tmpLoginUid = _stmt.getLong(_columnIndexOfLoginUid1)
                        val _tmpCharacterId: Long
                        _tmpCharacterId = _stmt.getLong(_columnIndexOfCharacterId1)
                        val _tmpCreateTime: Long
                        _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime1)
                        val _tmpUnreadCount: Int
                        // Integer columns are fetched as Long and narrowed with toInt, which keeps
                        // only the low 32 bits if a stored value exceeds the Int range.
                        _tmpUnreadCount = _stmt.getLong(_columnIndexOfUnreadCount1).toInt()
                        val _tmpSessionType: Int
                        _tmpSessionType = _stmt.getLong(_columnIndexOfSessionType1).toInt()
                        val _tmpLatestMessageId: Long?
                        if (_stmt.isNull(_columnIndexOfLatestMessageId1)) {
                            _tmpLatestMessageId = null
                        } else {
                            _tmpLatestMessageId = _stmt.getLong(_columnIndexOfLatestMessageId1)
                        }
                        val _tmpLatestMessageContent: String?
                        if (_stmt.isNull(_columnIndexOfLatestMessageContent1)) {
                            _tmpLatestMessageContent = null
                        } else {
                            _tmpLatestMessageContent = _stmt.getText(_columnIndexOfLatestMessageContent1)
                        }
                        val _tmpLatestMessageSendTime: Long?
                        if (_stmt.isNull(_columnIndexOfLatestMessageSendTime1)) {
                            _tmpLatestMessageSendTime = null
                        } else {
                            _tmpLatestMessageSendTime = _stmt.getLong(_columnIndexOfLatestMessageSendTime1)
                        }
                        val _tmpLatestMessageType: Int?
                        if (_stmt.isNull(_columnIndexOfLatestMessageType1)) {
                            _tmpLatestMessageType = null
                        } else {
                            _tmpLatestMessageType = _stmt.getLong(_columnIndexOfLatestMessageType1).toInt()
                        }
                        val _tmpLatestMessageSubtype: Int?
                        if (_stmt.isNull(_columnIndexOfLatestMessageSubtype1)) {
                            _tmpLatestMessageSubtype = null
                        } else {
                            _tmpLatestMessageSubtype = _stmt.getLong(_columnIndexOfLatestMessageSubtype1).toInt()
                        }
                        val _tmpLastSyncedMsgId: Long?
                        if (_stmt.isNull(_columnIndexOfLastSyncedMsgId1)) {
                            _tmpLastSyncedMsgId = null
                        } else {
                            _tmpLastSyncedMsgId = _stmt.getLong(_columnIndexOfLastSyncedMsgId1)
                        }
                        val _tmpCharacterName: String?
                        if (_stmt.isNull(_columnIndexOfCharacterName1)) {
                            _tmpCharacterName = null
                        } else {
                            _tmpCharacterName = _stmt.getText(_columnIndexOfCharacterName1)
                        }
                        val _tmpCharacterAvatarUrl: String?
                        if (_stmt.isNull(_columnIndexOfCharacterAvatarUrl1)) {
                            _tmpCharacterAvatarUrl = null
                        } else {
                            _tmpCharacterAvatarUrl = _stmt.getText(_columnIndexOfCharacterAvatarUrl1)
                        }
                        val _tmpBackgroundImageUrl: String?
                        if (_stmt.isNull(_columnIndexOfBackgroundImageUrl1)) {
                            _tmpBackgroundImageUrl = null
                        } else {
                            _tmpBackgroundImageUrl = _stmt.getText(_columnIndexOfBackgroundImageUrl1)
                        }
                        _result =
                            ChatSessionEntity(_tmpSessionId!!, _tmpLoginUid, _tmpCharacterId, _tmpCreateTime,
                                _tmpUnreadCount, _tmpSessionType, _tmpLatestMessageId, _tmpLatestMessageContent,
                                _tmpLatestMessageSendTime, _tmpLatestMessageType, _tmpLatestMessageSubtype,
                                _tmpLastSyncedMsgId, _tmpCharacterName!!, _tmpCharacterAvatarUrl!!,
                                _tmpBackgroundImageUrl)
                    } else {
                        _result = null
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            13 -> {
                val connection = p1 as SQLiteConnection
                // Resets the unread counter for the one matching session. When nothing matches,
                // such as an unknown or null sessionId, no row changes and the result below is 0.
                val _sql: String = "UPDATE chat_sessions SET unreadCount = 0 WHERE sessionId = ?"
                val _stmt: SqlStatement = connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    if (sessionId == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, sessionId)
                    }
                    _stmt.step()
                    // The changed-row count is read from the connection immediately after step.
                    // Running any other write on this connection in between would change the
                    // value, so this call must stay directly after step.
                    getTotalChangedRows(connection)
                } finally {
                    _stmt.close()
                }
            }
            else -> throw IllegalArgumentException("tag $tag")
        }
    }

    /**
     * Shared mapper for tags 7 and 9. It binds sessionId to the only parameter of the given SQL,
     * so the SQL must contain exactly one `?` and select every chat_messages column. It reads at
     * most one row into a ChatMessageEntity and returns null when no row matches. The statement is
     * always closed before the function returns or throws.
     */
    private fun queryLatestMessage(_connection: SQLiteConnection, _sql: String): ChatMessageEntity? {
        val _stmt: SqlStatement = _connection.prepare(_sql)
        try {
            var _argIndex = 1
            // A null sessionId binds NULL, which matches no row under `sessionId = ?`, so the
            // function returns null.
            if (sessionId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, sessionId)
            }

            // 获取列索引
            val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
            // Every lookup throws if the SELECT lacks that column. This is why callers must pass a
            // `SELECT *` (or an equivalent full column list) rather than a narrower projection.
            val _columnIndexOfLoginUid = getColumnIndexOrThrow(_stmt, "loginUid")
            val _columnIndexOfRequestId = getColumnIndexOrThrow(_stmt, "requestId")
            val _columnIndexOfMsgId = getColumnIndexOrThrow(_stmt, "msgId")
            val _columnIndexOfStrMsgId = getColumnIndexOrThrow(_stmt, "strMsgId")
            val _columnIndexOfLocalMsgId = getColumnIndexOrThrow(_stmt, "localMsgId")
            val _columnIndexOfUserId = getColumnIndexOrThrow(_stmt, "userId")
            val _columnIndexOfCharacterId = getColumnIndexOrThrow(_stmt, "characterId")
            val _columnIndexOfSessionId = getColumnIndexOrThrow(_stmt, "sessionId")
            val _columnIndexOfContent = getColumnIndexOrThrow(_stmt, "content")
            val _columnIndexOfSendTime = getColumnIndexOrThrow(_stmt, "sendTime")
            val _columnIndexOfCreateTime = getColumnIndexOrThrow(_stmt, "createTime")
            val _columnIndexOfIsRead = getColumnIndexOrThrow(_stmt, "isRead")
            val _columnIndexOfReadAt = getColumnIndexOrThrow(_stmt, "readAt")
            val _columnIndexOfUpvote = getColumnIndexOrThrow(_stmt, "upvote")
            val _columnIndexOfRespond = getColumnIndexOrThrow(_stmt, "respond")
            val _columnIndexOfMsgType = getColumnIndexOrThrow(_stmt, "msgType")
            val _columnIndexOfMsgSubtype = getColumnIndexOrThrow(_stmt, "msgSubtype")
            val _columnIndexOfDirect = getColumnIndexOrThrow(_stmt, "direct")
            val _columnIndexOfSenderType = getColumnIndexOrThrow(_stmt, "senderType")
            val _columnIndexOfSenderId = getColumnIndexOrThrow(_stmt, "senderId")
            val _columnIndexOfSenderName = getColumnIndexOrThrow(_stmt, "senderName")
            val _columnIndexOfRelationId = getColumnIndexOrThrow(_stmt, "relationId")
            val _columnIndexOfStatus = getColumnIndexOrThrow(_stmt, "status")
            val _columnIndexOfIsStreaming = getColumnIndexOrThrow(_stmt, "isStreaming")
            val _columnIndexOfQuoteMsgId = getColumnIndexOrThrow(_stmt, "quoteMsgId")
            val _columnIndexOfQuoteMsgType = getColumnIndexOrThrow(_stmt, "quoteMsgType")
            val _columnIndexOfQuoteMsgSubtype = getColumnIndexOrThrow(_stmt, "quoteMsgSubtype")
            val _columnIndexOfQuoteSnapshot = getColumnIndexOrThrow(_stmt, "quoteSnapshot")
            val _columnIndexOfQuoteSender = getColumnIndexOrThrow(_stmt, "quoteSender")
            val _columnIndexOfIsQuoteDeleted = getColumnIndexOrThrow(_stmt, "isQuoteDeleted")
            val _columnIndexOfMentionCharacterIds = getColumnIndexOrThrow(_stmt, "mentionCharacterIds")
            val _columnIndexOfAiBatchId = getColumnIndexOrThrow(_stmt, "aiBatchId")
            val _columnIndexOfAiBatchIndex = getColumnIndexOrThrow(_stmt, "aiBatchIndex")
            val _columnIndexOfAiBatchTotal = getColumnIndexOrThrow(_stmt, "aiBatchTotal")
            val _columnIndexOfIsSummarized = getColumnIndexOrThrow(_stmt, "isSummarized")
            val _columnIndexOfExtraType = getColumnIndexOrThrow(_stmt, "extraType")
            val _columnIndexOfDelayBeforeDisplay = getColumnIndexOrThrow(_stmt, "delayBeforeDisplay")
            val _columnIndexOfFailReason = getColumnIndexOrThrow(_stmt, "failReason")
            val _columnIndexOfTotalMsgCount = getColumnIndexOrThrow(_stmt, "totalMsgCount")
            val _columnIndexOfReplyCharacterIds = getColumnIndexOrThrow(_stmt, "replyCharacterIds")
            val _columnIndexOfDislikeReason = getColumnIndexOrThrow(_stmt, "dislikeReason")
            val _columnIndexOfDynamicId = getColumnIndexOrThrow(_stmt, "dynamicId")
            val _columnIndexOfStrReqMsgId = getColumnIndexOrThrow(_stmt, "strReqMsgId")
            val _columnIndexOfStrLocalMsgId = getColumnIndexOrThrow(_stmt, "strLocalMsgId")
            val _columnIndexOfLocalStatus = getColumnIndexOrThrow(_stmt, "localStatus")
            val _columnIndexOfShowAiUpvote = getColumnIndexOrThrow(_stmt, "showAiUpvote")

            var _result: ChatMessageEntity? = null
            // step returns false when the query yields no row, leaving _result null. Any further
            // rows are ignored, although the LIMIT 1 in both callers already limits the result to
            // one row.
            if (_stmt.step()) {
                // 读取所有字段
                val _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpLoginUid = _stmt.getLong(_columnIndexOfLoginUid)
                val _tmpRequestId = if (_stmt.isNull(_columnIndexOfRequestId)) null else _stmt.getLong(_columnIndexOfRequestId)
                val _tmpMsgId = if(_stmt.isNull(_columnIndexOfMsgId)) null else _stmt.getLong(_columnIndexOfMsgId)
                val _tmpStrMsgId = if (_stmt.isNull(_columnIndexOfStrMsgId)) null else _stmt.getText(_columnIndexOfStrMsgId)
                val _tmpLocalMsgId = if (_stmt.isNull(_columnIndexOfLocalMsgId)) null else _stmt.getLong(_columnIndexOfLocalMsgId)
                val _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
                val _tmpCharacterId = _stmt.getLong(_columnIndexOfCharacterId)
                val _tmpSessionId = if (_stmt.isNull(_columnIndexOfSessionId)) null else _stmt.getText(_columnIndexOfSessionId)
                val _tmpContent = if (_stmt.isNull(_columnIndexOfContent)) null else _stmt.getText(_columnIndexOfContent)
                // sendTime is read without a null check, so a NULL is read as 0. That matches the
                // query's NULLIF(sendTime, 0) fallback, which already treats 0 as missing.
                val _tmpSendTime = _stmt.getLong(_columnIndexOfSendTime)
                val _tmpCreateTime = if(_stmt.isNull(_columnIndexOfCreateTime)) null else _stmt.getLong(_columnIndexOfCreateTime)
                // Boolean columns are stored as integers; any non-zero value maps to true. isRead,
                // upvote, respond and showAiUpvote are treated as non-null, while isQuoteDeleted
                // and isSummarized keep NULL as a distinct third state.
                val _tmpIsRead = _stmt.getLong(_columnIndexOfIsRead).toInt() != 0
                val _tmpReadAt = if(_stmt.isNull(_columnIndexOfReadAt)) null else _stmt.getLong(_columnIndexOfReadAt)
                val _tmpUpvote = _stmt.getLong(_columnIndexOfUpvote).toInt() != 0
                val _tmpRespond = _stmt.getLong(_columnIndexOfRespond).toInt() != 0
                val _tmpMsgType = _stmt.getLong(_columnIndexOfMsgType).toInt()
                val _tmpMsgSubtype = _stmt.getLong(_columnIndexOfMsgSubtype).toInt()
                val _tmpDirect = _stmt.getLong(_columnIndexOfDirect).toInt()
                val _tmpSenderType = _stmt.getLong(_columnIndexOfSenderType).toInt()
                val _tmpSenderId = if (_stmt.isNull(_columnIndexOfSenderId)) null else _stmt.getLong(_columnIndexOfSenderId)
                val _tmpSenderName = if (_stmt.isNull(_columnIndexOfSenderName)) null else _stmt.getText(_columnIndexOfSenderName)
                val _tmpRelationId = if(_stmt.isNull(_columnIndexOfRelationId)) null else _stmt.getLong(_columnIndexOfRelationId)
                val _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                val _tmpIsStreaming = _stmt.getLong(_columnIndexOfIsStreaming).toInt()
                val _tmpQuoteMsgId = if(_stmt.isNull(_columnIndexOfQuoteMsgId)) null else _stmt.getLong(_columnIndexOfQuoteMsgId)
                val _tmpQuoteMsgType = if(_stmt.isNull(_columnIndexOfQuoteMsgType)) null else _stmt.getLong(_columnIndexOfQuoteMsgType).toInt()
                val _tmpQuoteMsgSubtype = if(_stmt.isNull(_columnIndexOfQuoteMsgSubtype)) null else _stmt.getLong(_columnIndexOfQuoteMsgSubtype).toInt()
                val _tmpQuoteSnapshot = if(_stmt.isNull(_columnIndexOfQuoteSnapshot)) null else _stmt.getText(_columnIndexOfQuoteSnapshot)
                val _tmpQuoteSender = if(_stmt.isNull(_columnIndexOfQuoteSender)) null else _stmt.getText(_columnIndexOfQuoteSender)
                // For nullable booleans the NULL check runs first, so NULL maps to null rather
                // than false.
                val _tmpIsQuoteDeleted = if(_stmt.isNull(_columnIndexOfIsQuoteDeleted)) null else _stmt.getLong(_columnIndexOfIsQuoteDeleted).toInt() != 0
                val _tmpMentionCharacterIds = if(_stmt.isNull(_columnIndexOfMentionCharacterIds)) null else _stmt.getText(_columnIndexOfMentionCharacterIds)
                val _tmpAiBatchId = if(_stmt.isNull(_columnIndexOfAiBatchId)) null else _stmt.getLong(_columnIndexOfAiBatchId)
                val _tmpAiBatchIndex = if(_stmt.isNull(_columnIndexOfAiBatchIndex)) null else _stmt.getLong(_columnIndexOfAiBatchIndex).toInt()
                val _tmpAiBatchTotal = if(_stmt.isNull(_columnIndexOfAiBatchTotal)) null else _stmt.getLong(_columnIndexOfAiBatchTotal).toInt()
                val _tmpIsSummarized = if(_stmt.isNull(_columnIndexOfIsSummarized)) null else _stmt.getLong(_columnIndexOfIsSummarized).toInt() != 0
                val _tmpExtraType = if(_stmt.isNull(_columnIndexOfExtraType)) null else _stmt.getLong(_columnIndexOfExtraType).toInt()
                val _tmpDelayBeforeDisplay = if(_stmt.isNull(_columnIndexOfDelayBeforeDisplay)) null else _stmt.getLong(_columnIndexOfDelayBeforeDisplay)
                val _tmpFailReason = if(_stmt.isNull(_columnIndexOfFailReason)) null else _stmt.getText(_columnIndexOfFailReason)
                val _tmpTotalMsgCount = if(_stmt.isNull(_columnIndexOfTotalMsgCount)) null else _stmt.getLong(_columnIndexOfTotalMsgCount).toInt()
                val _tmpReplyCharacterIds = if(_stmt.isNull(_columnIndexOfReplyCharacterIds)) null else _stmt.getText(_columnIndexOfReplyCharacterIds)
                val _tmpDislikeReason = if(_stmt.isNull(_columnIndexOfDislikeReason)) null else _stmt.getText(_columnIndexOfDislikeReason)
                val _tmpDynamicId = if(_stmt.isNull(_columnIndexOfDynamicId)) null else _stmt.getText(_columnIndexOfDynamicId)
                val _tmpStrReqMsgId = if(_stmt.isNull(_columnIndexOfStrReqMsgId)) null else _stmt.getText(_columnIndexOfStrReqMsgId)
                val _tmpStrLocalMsgId = if(_stmt.isNull(_columnIndexOfStrLocalMsgId)) null else _stmt.getText(_columnIndexOfStrLocalMsgId)
                // localStatus is read as a plain Int with no null check. This is the column that
                // tag 5's update moves from 0 to 2.
                val _tmpLocalStatus = _stmt.getLong(_columnIndexOfLocalStatus).toInt()
                val _tmpShowAiUpvote = _stmt.getLong(_columnIndexOfShowAiUpvote).toInt() != 0

                // The arguments are passed by position and must follow the constructor's parameter
                // order exactly. sessionId and content use !!, so a row with either column NULL
                // throws NullPointerException instead of returning an entity.
                _result = ChatMessageEntity(
                    _tmpId,
                    _tmpLoginUid,
                    _tmpRequestId,
                    _tmpMsgId,
                    _tmpStrMsgId,
                    _tmpLocalMsgId,
                    _tmpUserId,
                    _tmpCharacterId,
                    _tmpSessionId!!,
                    _tmpContent!!,
                    _tmpSendTime,
                    _tmpCreateTime,
                    _tmpIsRead,
                    _tmpReadAt,
                    _tmpUpvote,
                    _tmpRespond,
                    _tmpMsgType,
                    _tmpMsgSubtype,
                    _tmpDirect,
                    _tmpSenderType,
                    _tmpSenderId,
                    _tmpSenderName,
                    _tmpRelationId,
                    _tmpStatus,
                    _tmpIsStreaming,
                    _tmpQuoteMsgId,
                    _tmpQuoteMsgType,
                    _tmpQuoteMsgSubtype,
                    _tmpQuoteSnapshot,
                    _tmpQuoteSender,
                    _tmpIsQuoteDeleted,
                    _tmpMentionCharacterIds,
                    _tmpAiBatchId,
                    _tmpAiBatchIndex,
                    _tmpAiBatchTotal,
                    _tmpIsSummarized,
                    _tmpExtraType,
                    _tmpDelayBeforeDisplay,
                    _tmpFailReason,
                    _tmpTotalMsgCount,
                    _tmpReplyCharacterIds,
                    _tmpDislikeReason,
                    _tmpDynamicId,
                    _tmpStrReqMsgId,
                    _tmpStrLocalMsgId,
                    _tmpLocalStatus,
                    _tmpShowAiUpvote
                )
            }
            return _result
        } finally {
            // Closing in finally releases the statement on every path: no row, a successful
            // mapping, or an exception from a column lookup or the !! checks.
            _stmt.close()
        }
    }
}
