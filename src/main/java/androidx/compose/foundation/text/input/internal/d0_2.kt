/*
 * Runs one of three statements on the chat_messages table through the SQLiteConnection passed to
 * invoke, chosen by a: 1 deletes all but the newest c messages of session b, 2 reads the newest c
 * messages of session b as ChatMessageEntity objects, and 3 deletes session b's messages whose
 * extraType equals c unless isStreaming is 1. b is bound to every sessionId placeholder, and c
 * fills either a LIMIT or the extraType. Each prepared statement is closed in a finally block, and
 * any other a throws IllegalArgumentException naming it.
 */
package androidx.compose.foundation.text.input.internal

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.calnonia.yuliyuli.data.db.entity.ChatMessageEntity

/**
 * Runs the action selected by [a] with the text [b] and the number [c].
 */
class d0_2(
    @JvmField val b: String?,
    @JvmField val c: Int,
    @JvmField val a: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // a picks the branch and p1 is cast to that branch's type, so pairing an a with the wrong
        // p1 throws ClassCastException.
        when (a) {
            // Keeps the newest c rows of session b and deletes the rest. Rows rank by sendTime
            // when it is nonzero, falling back to createTime and then 0; ties go to the higher
            // aiBatchIndex (NULL counted as -1), then the higher msgId. With 60 rows and c = 50,
            // the 10 lowest-ranked rows are deleted; with c = 0 the subquery is empty and every
            // row of the session goes; a negative c means no limit in SQLite, so nothing is
            // deleted.
            1 -> {
                val db = p1 as SQLiteConnection
                // The subquery lists the survivors by rowid, and the outer sessionId filter limits
                // the deletion to session b; without it, every row of every other session would
                // also be deleted, since none of them is in the survivor list.
                val s = db.prepare(
                    """
        DELETE FROM chat_messages
        WHERE sessionId = ?
        AND rowid NOT IN (
            SELECT rowid FROM chat_messages
            WHERE sessionId = ?
            ORDER BY COALESCE(NULLIF(sendTime, 0), createTime, 0) DESC,
                     COALESCE(aiBatchIndex, -1) DESC,
                     msgId DESC
            LIMIT ?
        )
    """
                )
                try {
                    // Placeholders are numbered from 1, and b fills both the outer and the inner
                    // sessionId. A null b binds NULL, and sessionId = NULL is never true in SQL,
                    // so no row is deleted.
                    if (b == null) s.bindNull(1) else s.bindText(1, b)
                    if (b == null) s.bindNull(2) else s.bindText(2, b)
                    // c is the third placeholder, the LIMIT, that is, the number of rows kept.
                    s.bindLong(3, c.toLong())
                    // A single step runs the whole DELETE; it yields no rows, so the result of
                    // step is not used.
                    s.step()
                } finally {
                    // Closing in finally releases the prepared statement even when a bind or step
                    // throws; the exception still propagates to the caller.
                    s.close()
                }
                // The two delete branches return Unit; only branch 2 returns a list.
                return Unit
            }

            // Reads at most c rows of session b, ranked newest first by the same sendTime,
            // createTime and aiBatchIndex keys as branch 1, then by msgId with NULL counted as 0,
            // and finally by id, so rows that tie on everything else still come back in a fixed
            // order. The returned list keeps that order. No matching rows gives an empty list, and
            // a null b matches nothing.
            2 -> {
                val db = p1 as SQLiteConnection
                val s = db.prepare(
                    """
        SELECT * FROM chat_messages
        WHERE sessionId = ?
        ORDER BY COALESCE(NULLIF(sendTime, 0), createTime, 0) DESC,
                 COALESCE(aiBatchIndex, -1) DESC,
                 COALESCE(msgId, 0) DESC,
                 id DESC
        LIMIT ?
    """
                )
                // This query has only one sessionId placeholder, so c goes to index 2 here, not 3.
                try {
                    if (b == null) s.bindNull(1) else s.bindText(1, b)
                    // As in branch 1, a negative c removes the cap and 0 returns no rows.
                    s.bindLong(2, c.toLong())
                    // Each column index is looked up by name once, before the loop, because SELECT
                    // * fixes positions only by table layout; getColumnIndexOrThrow throws if a
                    // name is missing from the result, so a table without a column the entity
                    // expects fails here before any row is read.
                    val _columnIndexOfId = getColumnIndexOrThrow(s, "id")
                    val _columnIndexOfLoginUid = getColumnIndexOrThrow(s, "loginUid")
                    val _columnIndexOfRequestId = getColumnIndexOrThrow(s, "requestId")
                    val _columnIndexOfMsgId = getColumnIndexOrThrow(s, "msgId")
                    val _columnIndexOfStrMsgId = getColumnIndexOrThrow(s, "strMsgId")
                    val _columnIndexOfLocalMsgId = getColumnIndexOrThrow(s, "localMsgId")
                    val _columnIndexOfUserId = getColumnIndexOrThrow(s, "userId")
                    val _columnIndexOfCharacterId = getColumnIndexOrThrow(s, "characterId")
                    val _columnIndexOfSessionId = getColumnIndexOrThrow(s, "sessionId")
                    val _columnIndexOfContent = getColumnIndexOrThrow(s, "content")
                    val _columnIndexOfSendTime = getColumnIndexOrThrow(s, "sendTime")
                    val _columnIndexOfCreateTime = getColumnIndexOrThrow(s, "createTime")
                    val _columnIndexOfIsRead = getColumnIndexOrThrow(s, "isRead")
                    val _columnIndexOfReadAt = getColumnIndexOrThrow(s, "readAt")
                    val _columnIndexOfUpvote = getColumnIndexOrThrow(s, "upvote")
                    val _columnIndexOfRespond = getColumnIndexOrThrow(s, "respond")
                    val _columnIndexOfMsgType = getColumnIndexOrThrow(s, "msgType")
                    val _columnIndexOfMsgSubtype = getColumnIndexOrThrow(s, "msgSubtype")
                    val _columnIndexOfDirect = getColumnIndexOrThrow(s, "direct")
                    val _columnIndexOfSenderType = getColumnIndexOrThrow(s, "senderType")
                    val _columnIndexOfSenderId = getColumnIndexOrThrow(s, "senderId")
                    val _columnIndexOfSenderName = getColumnIndexOrThrow(s, "senderName")
                    val _columnIndexOfRelationId = getColumnIndexOrThrow(s, "relationId")
                    val _columnIndexOfStatus = getColumnIndexOrThrow(s, "status")
                    val _columnIndexOfIsStreaming = getColumnIndexOrThrow(s, "isStreaming")
                    val _columnIndexOfQuoteMsgId = getColumnIndexOrThrow(s, "quoteMsgId")
                    val _columnIndexOfQuoteMsgType = getColumnIndexOrThrow(s, "quoteMsgType")
                    val _columnIndexOfQuoteMsgSubtype = getColumnIndexOrThrow(s, "quoteMsgSubtype")
                    val _columnIndexOfQuoteSnapshot = getColumnIndexOrThrow(s, "quoteSnapshot")
                    val _columnIndexOfQuoteSender = getColumnIndexOrThrow(s, "quoteSender")
                    val _columnIndexOfIsQuoteDeleted = getColumnIndexOrThrow(s, "isQuoteDeleted")
                    val _columnIndexOfMentionCharacterIds =
                        getColumnIndexOrThrow(s, "mentionCharacterIds")
                    val _columnIndexOfAiBatchId = getColumnIndexOrThrow(s, "aiBatchId")
                    val _columnIndexOfAiBatchIndex = getColumnIndexOrThrow(s, "aiBatchIndex")
                    val _columnIndexOfAiBatchTotal = getColumnIndexOrThrow(s, "aiBatchTotal")
                    val _columnIndexOfIsSummarized = getColumnIndexOrThrow(s, "isSummarized")
                    val _columnIndexOfExtraType = getColumnIndexOrThrow(s, "extraType")
                    val _columnIndexOfDelayBeforeDisplay =
                        getColumnIndexOrThrow(s, "delayBeforeDisplay")

                    val _columnIndexOfFailReason = getColumnIndexOrThrow(s, "failReason")
                    val _columnIndexOfTotalMsgCount = getColumnIndexOrThrow(s, "totalMsgCount")
                    val _columnIndexOfReplyCharacterIds = getColumnIndexOrThrow(s, "replyCharacterIds")
                    val _columnIndexOfDislikeReason = getColumnIndexOrThrow(s, "dislikeReason")
                    val _columnIndexOfDynamicId = getColumnIndexOrThrow(s, "dynamicId")
                    val _columnIndexOfStrReqMsgId = getColumnIndexOrThrow(s, "strReqMsgId")
                    val _columnIndexOfStrLocalMsgId = getColumnIndexOrThrow(s, "strLocalMsgId")
                    val _columnIndexOfLocalStatus = getColumnIndexOrThrow(s, "localStatus")
                    val _columnIndexOfShowAiUpvote = getColumnIndexOrThrow(s, "showAiUpvote")
                    // Filled with one entity per row, in the order the query returns them.
                    val _result = mutableListOf<ChatMessageEntity>()
                    // step moves to the next row and returns false once the rows run out, so zero
                    // matching rows leave the list empty.
                    while (s.step()) {
                        val _item: ChatMessageEntity
                        val _tmpId: Long
                        // Columns read with a bare getLong, such as id and loginUid, have no NULL
                        // check; SQLite reports a NULL there as 0.
                        _tmpId = s.getLong(_columnIndexOfId)
                        val _tmpLoginUid: Long
                        _tmpLoginUid = s.getLong(_columnIndexOfLoginUid)
                        val _tmpRequestId: Long?
                        if (s.isNull(_columnIndexOfRequestId)) {
                            _tmpRequestId = null
                        } else {
                            _tmpRequestId = s.getLong(_columnIndexOfRequestId)
                        }
                        val _tmpMsgId: Long?
                        if (s.isNull(_columnIndexOfMsgId)) {
                            _tmpMsgId = null
                        } else {
                            _tmpMsgId = s.getLong(_columnIndexOfMsgId)
                        }
                        val _tmpStrMsgId: String?
                        if (s.isNull(_columnIndexOfStrMsgId)) {
                            _tmpStrMsgId = null
                        } else {
                            _tmpStrMsgId = s.getText(_columnIndexOfStrMsgId)
                        }
                        val _tmpLocalMsgId: Long?
                        if (s.isNull(_columnIndexOfLocalMsgId)) {
                            _tmpLocalMsgId = null
                        } else {
                            _tmpLocalMsgId = s.getLong(_columnIndexOfLocalMsgId)
                        }
                        val _tmpUserId: Long
                        _tmpUserId = s.getLong(_columnIndexOfUserId)
                        val _tmpCharacterId: Long
                        _tmpCharacterId = s.getLong(_columnIndexOfCharacterId)
                        val _tmpSessionId: String?
                        if (s.isNull(_columnIndexOfSessionId)) {
                            _tmpSessionId = null
                        } else {
                            _tmpSessionId = s.getText(_columnIndexOfSessionId)
                        }
                        val _tmpContent: String?
                        if (s.isNull(_columnIndexOfContent)) {
                            _tmpContent = null
                        } else {
                            _tmpContent = s.getText(_columnIndexOfContent)
                        }
                        val _tmpSendTime: Long
                        // sendTime is read as a plain Long, so a NULL sendTime arrives as 0, the
                        // same value that the ORDER BY treats as missing and replaces with
                        // createTime.
                        _tmpSendTime = s.getLong(_columnIndexOfSendTime)
                        // createTime may be NULL; a row whose sendTime is also 0 then ranks by 0,
                        // below any row with a positive time.
                        val _tmpCreateTime: Long?
                        if (s.isNull(_columnIndexOfCreateTime)) {
                            _tmpCreateTime = null
                        } else {
                            _tmpCreateTime = s.getLong(_columnIndexOfCreateTime)
                        }
                        val _tmpIsRead: Boolean
                        val _tmp: Int
                        // Booleans are stored as integers: 0 gives false and any other value gives
                        // true, so a stored 2 reads as true.
                        _tmp = s.getLong(_columnIndexOfIsRead).toInt()
                        _tmpIsRead = _tmp != 0
                        val _tmpReadAt: Long?
                        if (s.isNull(_columnIndexOfReadAt)) {
                            _tmpReadAt = null
                        } else {
                            _tmpReadAt = s.getLong(_columnIndexOfReadAt)
                        }
                        val _tmpUpvote: Boolean
                        val _tmp_1: Int
                        _tmp_1 = s.getLong(_columnIndexOfUpvote).toInt()
                        _tmpUpvote = _tmp_1 != 0
                        val _tmpRespond: Boolean
                        val _tmp_2: Int
                        _tmp_2 = s.getLong(_columnIndexOfRespond).toInt()
                        _tmpRespond = _tmp_2 != 0
                        val _tmpMsgType: Int
                        // Int columns go through getLong().toInt(), which keeps only the low 32
                        // bits, so a stored 4294967297 would read as 1.
                        _tmpMsgType = s.getLong(_columnIndexOfMsgType).toInt()
                        val _tmpMsgSubtype: Int
                        _tmpMsgSubtype = s.getLong(_columnIndexOfMsgSubtype).toInt()
                        val _tmpDirect: Int
                        _tmpDirect = s.getLong(_columnIndexOfDirect).toInt()
                        val _tmpSenderType: Int
                        _tmpSenderType = s.getLong(_columnIndexOfSenderType).toInt()
                        val _tmpSenderId: Long?
                        if (s.isNull(_columnIndexOfSenderId)) {
                            _tmpSenderId = null
                        } else {
                            _tmpSenderId = s.getLong(_columnIndexOfSenderId)
                        }
                        val _tmpSenderName: String?
                        if (s.isNull(_columnIndexOfSenderName)) {
                            _tmpSenderName = null
                        } else {
                            _tmpSenderName = s.getText(_columnIndexOfSenderName)
                        }
                        val _tmpRelationId: Long?
                        if (s.isNull(_columnIndexOfRelationId)) {
                            _tmpRelationId = null
                        } else {
                            _tmpRelationId = s.getLong(_columnIndexOfRelationId)
                        }
                        val _tmpStatus: Int
                        _tmpStatus = s.getLong(_columnIndexOfStatus).toInt()
                        val _tmpIsStreaming: Int
                        // isStreaming stays an Int rather than a Boolean; branch 3 compares the
                        // stored value with 1.
                        _tmpIsStreaming = s.getLong(_columnIndexOfIsStreaming).toInt()
                        val _tmpQuoteMsgId: Long?
                        if (s.isNull(_columnIndexOfQuoteMsgId)) {
                            _tmpQuoteMsgId = null
                        } else {
                            _tmpQuoteMsgId = s.getLong(_columnIndexOfQuoteMsgId)
                        }
                        val _tmpQuoteMsgType: Int?
                        if (s.isNull(_columnIndexOfQuoteMsgType)) {
                            _tmpQuoteMsgType = null
                        } else {
                            _tmpQuoteMsgType = s.getLong(_columnIndexOfQuoteMsgType).toInt()
                        }
                        val _tmpQuoteMsgSubtype: Int?
                        if (s.isNull(_columnIndexOfQuoteMsgSubtype)) {
                            _tmpQuoteMsgSubtype = null
                        } else {
                            _tmpQuoteMsgSubtype = s.getLong(_columnIndexOfQuoteMsgSubtype).toInt()
                        }
                        val _tmpQuoteSnapshot: String?
                        if (s.isNull(_columnIndexOfQuoteSnapshot)) {
                            _tmpQuoteSnapshot = null
                        } else {
                            _tmpQuoteSnapshot = s.getText(_columnIndexOfQuoteSnapshot)
                        }
                        val _tmpQuoteSender: String?
                        if (s.isNull(_columnIndexOfQuoteSender)) {
                            _tmpQuoteSender = null
                        } else {
                            _tmpQuoteSender = s.getText(_columnIndexOfQuoteSender)
                        }
                        val _tmpIsQuoteDeleted: Boolean?
                        val _tmp_3: Int?
                        if (s.isNull(_columnIndexOfIsQuoteDeleted)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = s.getLong(_columnIndexOfIsQuoteDeleted).toInt()
                        }
                        // A nullable flag keeps three states: NULL stays null, 0 becomes false and
                        // any other value becomes true.
                        _tmpIsQuoteDeleted = _tmp_3?.let { it != 0 }
                        val _tmpMentionCharacterIds: String?
                        if (s.isNull(_columnIndexOfMentionCharacterIds)) {
                            _tmpMentionCharacterIds = null
                        } else {
                            _tmpMentionCharacterIds = s.getText(_columnIndexOfMentionCharacterIds)
                        }
                        val _tmpAiBatchId: Long?
                        if (s.isNull(_columnIndexOfAiBatchId)) {
                            _tmpAiBatchId = null
                        } else {
                            _tmpAiBatchId = s.getLong(_columnIndexOfAiBatchId)
                        }
                        val _tmpAiBatchIndex: Int?
                        if (s.isNull(_columnIndexOfAiBatchIndex)) {
                            _tmpAiBatchIndex = null
                        } else {
                            _tmpAiBatchIndex = s.getLong(_columnIndexOfAiBatchIndex).toInt()
                        }
                        val _tmpAiBatchTotal: Int?
                        if (s.isNull(_columnIndexOfAiBatchTotal)) {
                            _tmpAiBatchTotal = null
                        } else {
                            _tmpAiBatchTotal = s.getLong(_columnIndexOfAiBatchTotal).toInt()
                        }
                        val _tmpIsSummarized: Boolean?
                        val _tmp_4: Int?
                        if (s.isNull(_columnIndexOfIsSummarized)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = s.getLong(_columnIndexOfIsSummarized).toInt()
                        }
                        // Same three-state mapping as isQuoteDeleted.
                        _tmpIsSummarized = _tmp_4?.let { it != 0 }
                        val _tmpExtraType: Int?
                        if (s.isNull(_columnIndexOfExtraType)) {
                            _tmpExtraType = null
                        } else {
                            _tmpExtraType = s.getLong(_columnIndexOfExtraType).toInt()
                        }
                        val _tmpDelayBeforeDisplay: Long?
                        if (s.isNull(_columnIndexOfDelayBeforeDisplay)) {
                            _tmpDelayBeforeDisplay = null
                        } else {
                            _tmpDelayBeforeDisplay = s.getLong(_columnIndexOfDelayBeforeDisplay)
                        }
                        val _tmpFailReason: String?
                        if (s.isNull(_columnIndexOfFailReason)) {
                            _tmpFailReason = null
                        } else {
                            _tmpFailReason = s.getText(_columnIndexOfFailReason)
                        }
                        val _tmpTotalMsgCount: Int?
                        if (s.isNull(_columnIndexOfTotalMsgCount)) {
                            _tmpTotalMsgCount = null
                        } else {
                            _tmpTotalMsgCount = s.getLong(_columnIndexOfTotalMsgCount).toInt()
                        }
                        val _tmpReplyCharacterIds: String?
                        if (s.isNull(_columnIndexOfReplyCharacterIds)) {
                            _tmpReplyCharacterIds = null
                        } else {
                            _tmpReplyCharacterIds = s.getText(_columnIndexOfReplyCharacterIds)
                        }
                        val _tmpDislikeReason: String?
                        if (s.isNull(_columnIndexOfDislikeReason)) {
                            _tmpDislikeReason = null
                        } else {
                            _tmpDislikeReason = s.getText(_columnIndexOfDislikeReason)
                        }
                        val _tmpDynamicId: String?
                        if (s.isNull(_columnIndexOfDynamicId)) {
                            _tmpDynamicId = null
                        } else {
                            _tmpDynamicId = s.getText(_columnIndexOfDynamicId)
                        }
                        val _tmpStrReqMsgId: String?
                        if (s.isNull(_columnIndexOfStrReqMsgId)) {
                            _tmpStrReqMsgId = null
                        } else {
                            _tmpStrReqMsgId = s.getText(_columnIndexOfStrReqMsgId)
                        }
                        val _tmpStrLocalMsgId: String?
                        if (s.isNull(_columnIndexOfStrLocalMsgId)) {
                            _tmpStrLocalMsgId = null
                        } else {
                            _tmpStrLocalMsgId = s.getText(_columnIndexOfStrLocalMsgId)
                        }
                        val _tmpLocalStatus: Int
                        // localStatus and showAiUpvote have no NULL check, so a NULL reads as 0
                        // and, for showAiUpvote, as false.
                        _tmpLocalStatus = s.getLong(_columnIndexOfLocalStatus).toInt()
                        val _tmpShowAiUpvote: Boolean
                        val _tmp_5: Int
                        _tmp_5 = s.getLong(_columnIndexOfShowAiUpvote).toInt()
                        _tmpShowAiUpvote = _tmp_5 != 0
                        // The arguments are positional and must follow the parameter order of the
                        // ChatMessageEntity constructor. sessionId cannot be NULL here, because
                        // the WHERE clause only matches rows equal to b. content is forced with
                        // !!, so a row with NULL content throws NullPointerException and the whole
                        // read fails, with the statement still closed by finally.
                        _item = ChatMessageEntity(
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
                            _tmpShowAiUpvote,
                        )
                        _result.add(_item)
                    }
                    // The return runs inside try, so finally closes the statement after the list
                    // is built and before it reaches the caller.
                    return _result
                } finally {
                    s.close()
                }
            }

            // Deletes every row of session b whose extraType equals c and whose isStreaming is not
            // 1. A row whose isStreaming or extraType is NULL is kept, because comparisons with
            // NULL are never true, and a null b again deletes nothing.
            3 -> {
                val db = p1 as SQLiteConnection
                val s = db.prepare(
                    "DELETE FROM chat_messages WHERE sessionId = ? AND extraType = ? AND isStreaming != 1"
                )
                try {
                    if (b == null) s.bindNull(1) else s.bindText(1, b)
                    // Here c is compared with extraType rather than used as a limit.
                    s.bindLong(2, c.toLong())
                    s.step()
                } finally {
                    s.close()
                }
                return Unit
            }

            else -> throw IllegalArgumentException("kind $a")
        }
    }
}
