/*
 * Runs one of several chat database operations, or one chat-state edit, as a single-argument
 * function whose behaviour is chosen by the kind code given at construction. invoke reads kind and
 * treats its argument as a SQLiteConnection for kinds 0 to 6 and as a ChatState for any other
 * kind, so the caller must pass the matching object. The long and String fields are reused per
 * kind: the long serves as a login uid, a read time, a msgId bound or a synced msgId, and the
 * string as a string message id or a session id. Kinds 0, 2 and 3 map a single chat_messages row
 * into a ChatMessageEntity or return null. Kinds 1, 4 and 5 return a changed-row count, and kind 6
 * returns Unit. Every prepared statement is closed before invoke returns or rethrows.
 */
package com.calnonia.yuliyuli.data.db.dao;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.calnonia.yuliyuli.data.db.entity.ChatMessageEntity;
import com.calnonia.yuliyuli.ui.chat.ChatState;


import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * Holds one operation code plus one long and one string argument, and applies them in invoke. All
 * three fields are final and invoke writes nothing back to the instance, so repeated calls run the
 * same operation with the same arguments; database results still depend on the rows present at
 * each call.
 */
public final class ChatMessageDaoTask implements Function1 {
    /**
     * Operation selector read by the switch in invoke. Values 0 to 6 each pick a fixed SQL
     * statement, and every other value, negatives included, routes to the ChatState edit in the
     * default branch.
     */
    public final int kind;
    /**
     * Despite its name, this long is reinterpreted per kind: it is a login uid for kinds 0, 2 and
     * 6, the read timestamp for kind 1, a msgId upper bound for kinds 3 and 4, the stored
     * lastSyncedMsgId for kind 5, and the long argument of editedChatState otherwise. Check the
     * kind before assuming a meaning.
     */
    public final long loginUid;
    /**
     * Bound as strMsgId in kind 0 and as sessionId in kinds 1 to 6, and passed to editedChatState
     * as its string argument otherwise. A null value is bound as SQL NULL; since a comparison such
     * as sessionId = NULL is never true, every select and update filtered on it then matches no
     * row.
     */
    public final String key;

    /**
     * Stores the long, string and kind given in this order. The other constructor assigns the same
     * three fields, so the two differ only in parameter order.
     */
    public ChatMessageDaoTask(long loginUid, String key, int kind) {
        this.kind = kind;
        this.loginUid = loginUid;
        this.key = key;
    }

    /**
     * Takes the string before the long but assigns the same fields, so new
     * ChatMessageDaoTask("s1", 5L, 3) and new ChatMessageDaoTask(5L, "s1", 3) build equivalent
     * instances.
     */
    public ChatMessageDaoTask(String key, long loginUid, int kind) {
        this.kind = kind;
        this.key = key;
        this.loginUid = loginUid;
    }

    /**
     * Returns an Object whose type depends on kind: a ChatMessageEntity or null for 0, 2 and 3; a
     * boxed changed-row count for 1, 4 and 5; Unit for 6; and whatever editedChatState returns for
     * every other value. The argument is cast without a check, so a mismatched object raises
     * ClassCastException before any SQL runs.
     */
    @Override
    public final Object invoke(Object obj) {
        // The cases share nothing but the three fields; each casts the argument, prepares its own
        // statement, binds, steps and closes within its branch. A new kind therefore needs its own
        // branch ahead of default, or it falls through to the ChatState edit.
        switch (this.kind) {
            case 0: { // message of a login user by its string message id
                // Kind 0 uses the long as the owning login uid, so the same string id stored under
                // two accounts yields only the row for this uid.
                long uid = this.loginUid;
                SQLiteConnection _connection = (SQLiteConnection) obj;
                // LIMIT 1 without ORDER BY means that, should several rows share both loginUid and
                // strMsgId, the returned row is whichever SQLite yields first, not a defined
                // newest or oldest one.
                SQLiteStatement _stmt = _connection.prepare("\n" +
                        "        SELECT * FROM chat_messages\n" +
                        "        WHERE loginUid = ? AND strMsgId = ?\n" +
                        "        LIMIT 1\n" +
                        "    ");
                ChatMessageEntity chatMessageEntity;
                // The try covers binding, column lookup and row mapping, so a failure in any of
                // them, including a missing column, closes the statement in the catch before
                // rethrowing; the success path closes it separately after the try.
                try {
                    // Placeholders are numbered from 1 in the order they appear in the SQL: 1 is
                    // loginUid and 2 is strMsgId.
                    _stmt.bindLong(1, uid);
                    // A null key is still bound, as NULL, so placeholder 2 is never left unset;
                    // the WHERE clause then matches nothing and this case returns null.
                    if (this.key == null) {
                        _stmt.bindNull(2);
                    } else {
                        _stmt.bindText(2, this.key);
                    }
                    // Column positions are resolved by name on the prepared statement before the
                    // first step, so the mapping does not depend on the column order of SELECT *.
                    // getColumnIndexOrThrow throws when a name is absent, so a table lacking any
                    // of these columns fails here instead of reading a wrong index.
                    int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                    int _columnIndexOfLoginUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loginUid");
                    int _columnIndexOfRequestId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestId");
                    int _columnIndexOfMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "msgId");
                    int _columnIndexOfStrMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "strMsgId");
                    int _columnIndexOfLocalMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localMsgId");
                    int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
                    int _columnIndexOfCharacterId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "characterId");
                    int _columnIndexOfSessionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sessionId");
                    int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
                    int _columnIndexOfSendTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sendTime");
                    int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
                    int _columnIndexOfIsRead = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isRead");
                    int _columnIndexOfReadAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "readAt");
                    int _columnIndexOfUpvote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "upvote");
                    int _columnIndexOfRespond = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "respond");
                    int _columnIndexOfMsgType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "msgType");
                    int _columnIndexOfMsgSubtype = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "msgSubtype");
                    int _columnIndexOfDirect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "direct");
                    int _columnIndexOfSenderType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderType");
                    int _columnIndexOfSenderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderId");
                    int _columnIndexOfSenderName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderName");
                    int _columnIndexOfRelationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relationId");
                    int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
                    int _columnIndexOfIsStreaming = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isStreaming");
                    int _columnIndexOfQuoteMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quoteMsgId");
                    int _columnIndexOfQuoteMsgType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quoteMsgType");
                    int _columnIndexOfQuoteMsgSubtype = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quoteMsgSubtype");
                    int _columnIndexOfQuoteSnapshot = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quoteSnapshot");
                    int _columnIndexOfQuoteSender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quoteSender");
                    int _columnIndexOfIsQuoteDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isQuoteDeleted");
                    int _columnIndexOfMentionCharacterIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mentionCharacterIds");
                    int _columnIndexOfAiBatchId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aiBatchId");
                    int _columnIndexOfAiBatchIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aiBatchIndex");
                    int _columnIndexOfAiBatchTotal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aiBatchTotal");
                    int _columnIndexOfIsSummarized = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSummarized");
                    int _columnIndexOfExtraType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extraType");
                    int _columnIndexOfDelayBeforeDisplay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "delayBeforeDisplay");
                    int _columnIndexOfFailReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "failReason");
                    int _columnIndexOfTotalMsgCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalMsgCount");
                    int _columnIndexOfReplyCharacterIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "replyCharacterIds");
                    int _columnIndexOfDislikeReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dislikeReason");
                    int _columnIndexOfDynamicId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dynamicId");
                    int _columnIndexOfStrReqMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "strReqMsgId");
                    int _columnIndexOfStrLocalMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "strLocalMsgId");
                    int _columnIndexOfLocalStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localStatus");
                    int _columnIndexOfShowAiUpvote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showAiUpvote");
                    // step returns true when a row is available; with LIMIT 1 it is called at most
                    // once, so any further rows are never read.
                    if (_stmt.step()) {
                        // Columns read straight with getLong and no isNull check, such as id and
                        // loginUid, are treated as always present; the mapping relies on the
                        // schema keeping them non-null.
                        long _tmpId = _stmt.getLong(_columnIndexOfId);
                        long _tmpLoginUid = _stmt.getLong(_columnIndexOfLoginUid);
                        // Nullable numeric columns are checked with isNull first and boxed only
                        // otherwise, because getLong alone cannot tell a stored NULL from a stored
                        // 0: a NULL requestId becomes a null Long while 0 becomes Long 0.
                        Long _tmpRequestId;
                        if (_stmt.isNull(_columnIndexOfRequestId)) {
                            _tmpRequestId = null;
                        } else {
                            _tmpRequestId = Long.valueOf(_stmt.getLong(_columnIndexOfRequestId));
                        }
                        Long _tmpMsgId;
                        if (_stmt.isNull(_columnIndexOfMsgId)) {
                            _tmpMsgId = null;
                        } else {
                            _tmpMsgId = Long.valueOf(_stmt.getLong(_columnIndexOfMsgId));
                        }
                        // Text columns use the same isNull guard, so the entity receives null for
                        // a text field exactly when the column holds NULL.
                        String _tmpStrMsgId;
                        if (_stmt.isNull(_columnIndexOfStrMsgId)) {
                            _tmpStrMsgId = null;
                        } else {
                            _tmpStrMsgId = _stmt.getText(_columnIndexOfStrMsgId);
                        }
                        Long _tmpLocalMsgId;
                        if (_stmt.isNull(_columnIndexOfLocalMsgId)) {
                            _tmpLocalMsgId = null;
                        } else {
                            _tmpLocalMsgId = Long.valueOf(_stmt.getLong(_columnIndexOfLocalMsgId));
                        }
                        long _tmpUserId = _stmt.getLong(_columnIndexOfUserId);
                        long _tmpCharacterId = _stmt.getLong(_columnIndexOfCharacterId);
                        String _tmpSessionId;
                        if (_stmt.isNull(_columnIndexOfSessionId)) {
                            _tmpSessionId = null;
                        } else {
                            _tmpSessionId = _stmt.getText(_columnIndexOfSessionId);
                        }
                        String _tmpContent;
                        if (_stmt.isNull(_columnIndexOfContent)) {
                            _tmpContent = null;
                        } else {
                            _tmpContent = _stmt.getText(_columnIndexOfContent);
                        }
                        // sendTime is read as a plain long while createTime keeps its null; the
                        // ordering in queryLatestPendingMessage and queryLatestMessage treats a
                        // sendTime of 0 as absent and falls back to createTime.
                        long _tmpSendTime = _stmt.getLong(_columnIndexOfSendTime);
                        Long _tmpCreateTime;
                        if (_stmt.isNull(_columnIndexOfCreateTime)) {
                            _tmpCreateTime = null;
                        } else {
                            _tmpCreateTime = Long.valueOf(_stmt.getLong(_columnIndexOfCreateTime));
                        }
                        // Integer flags become booleans by narrowing to int and testing for
                        // non-zero, so a stored 1 gives true, 0 gives false and 2 also gives true.
                        boolean _tmpIsRead = ((int) _stmt.getLong(_columnIndexOfIsRead)) != 0;
                        Long _tmpReadAt;
                        if (_stmt.isNull(_columnIndexOfReadAt)) {
                            _tmpReadAt = null;
                        } else {
                            _tmpReadAt = Long.valueOf(_stmt.getLong(_columnIndexOfReadAt));
                        }
                        boolean _tmpUpvote = ((int) _stmt.getLong(_columnIndexOfUpvote)) != 0;
                        boolean _tmpRespond = ((int) _stmt.getLong(_columnIndexOfRespond)) != 0;
                        // The (int) casts keep only the low 32 bits of the stored long, so a value
                        // outside the int range wraps; for example, 4294967297 becomes 1.
                        int _tmpMsgType = (int) _stmt.getLong(_columnIndexOfMsgType);
                        int _tmpMsgSubtype = (int) _stmt.getLong(_columnIndexOfMsgSubtype);
                        int _tmpDirect = (int) _stmt.getLong(_columnIndexOfDirect);
                        int _tmpSenderType = (int) _stmt.getLong(_columnIndexOfSenderType);
                        Long _tmpSenderId;
                        if (_stmt.isNull(_columnIndexOfSenderId)) {
                            _tmpSenderId = null;
                        } else {
                            _tmpSenderId = Long.valueOf(_stmt.getLong(_columnIndexOfSenderId));
                        }
                        String _tmpSenderName;
                        if (_stmt.isNull(_columnIndexOfSenderName)) {
                            _tmpSenderName = null;
                        } else {
                            _tmpSenderName = _stmt.getText(_columnIndexOfSenderName);
                        }
                        Long _tmpRelationId;
                        if (_stmt.isNull(_columnIndexOfRelationId)) {
                            _tmpRelationId = null;
                        } else {
                            _tmpRelationId = Long.valueOf(_stmt.getLong(_columnIndexOfRelationId));
                        }
                        int _tmpStatus = (int) _stmt.getLong(_columnIndexOfStatus);
                        // isStreaming stays an int, unlike isRead, upvote and respond, so the
                        // entity receives the raw stored number rather than a boolean.
                        int _tmpIsStreaming = (int) _stmt.getLong(_columnIndexOfIsStreaming);
                        Long _tmpQuoteMsgId;
                        if (_stmt.isNull(_columnIndexOfQuoteMsgId)) {
                            _tmpQuoteMsgId = null;
                        } else {
                            _tmpQuoteMsgId = Long.valueOf(_stmt.getLong(_columnIndexOfQuoteMsgId));
                        }
                        Integer _tmpQuoteMsgType;
                        if (_stmt.isNull(_columnIndexOfQuoteMsgType)) {
                            _tmpQuoteMsgType = null;
                        } else {
                            _tmpQuoteMsgType = Integer.valueOf((int) _stmt.getLong(_columnIndexOfQuoteMsgType));
                        }
                        Integer _tmpQuoteMsgSubtype;
                        if (_stmt.isNull(_columnIndexOfQuoteMsgSubtype)) {
                            _tmpQuoteMsgSubtype = null;
                        } else {
                            _tmpQuoteMsgSubtype = Integer.valueOf((int) _stmt.getLong(_columnIndexOfQuoteMsgSubtype));
                        }
                        String _tmpQuoteSnapshot;
                        if (_stmt.isNull(_columnIndexOfQuoteSnapshot)) {
                            _tmpQuoteSnapshot = null;
                        } else {
                            _tmpQuoteSnapshot = _stmt.getText(_columnIndexOfQuoteSnapshot);
                        }
                        String _tmpQuoteSender;
                        if (_stmt.isNull(_columnIndexOfQuoteSender)) {
                            _tmpQuoteSender = null;
                        } else {
                            _tmpQuoteSender = _stmt.getText(_columnIndexOfQuoteSender);
                        }
                        // Nullable flags take two steps, first a nullable Integer and then a
                        // Boolean built from it. NULL stays null, so the entity can tell an unset
                        // value from false; 0 gives false and any non-zero int gives true.
                        Integer _tmpIsQuoteDeletedValue;
                        if (_stmt.isNull(_columnIndexOfIsQuoteDeleted)) {
                            _tmpIsQuoteDeletedValue = null;
                        } else {
                            _tmpIsQuoteDeletedValue = Integer.valueOf((int) _stmt.getLong(_columnIndexOfIsQuoteDeleted));
                        }
                        Boolean _tmpIsQuoteDeleted;
                        if (_tmpIsQuoteDeletedValue == null) {
                            _tmpIsQuoteDeleted = null;
                        } else {
                            _tmpIsQuoteDeleted = Boolean.valueOf(_tmpIsQuoteDeletedValue.intValue() != 0);
                        }
                        // mentionCharacterIds is handed over as the stored text without parsing;
                        // any structure inside it is left to ChatMessageEntity or its users.
                        String _tmpMentionCharacterIds;
                        if (_stmt.isNull(_columnIndexOfMentionCharacterIds)) {
                            _tmpMentionCharacterIds = null;
                        } else {
                            _tmpMentionCharacterIds = _stmt.getText(_columnIndexOfMentionCharacterIds);
                        }
                        Long _tmpAiBatchId;
                        if (_stmt.isNull(_columnIndexOfAiBatchId)) {
                            _tmpAiBatchId = null;
                        } else {
                            _tmpAiBatchId = Long.valueOf(_stmt.getLong(_columnIndexOfAiBatchId));
                        }
                        Integer _tmpAiBatchIndex;
                        if (_stmt.isNull(_columnIndexOfAiBatchIndex)) {
                            _tmpAiBatchIndex = null;
                        } else {
                            _tmpAiBatchIndex = Integer.valueOf((int) _stmt.getLong(_columnIndexOfAiBatchIndex));
                        }
                        Integer _tmpAiBatchTotal;
                        if (_stmt.isNull(_columnIndexOfAiBatchTotal)) {
                            _tmpAiBatchTotal = null;
                        } else {
                            _tmpAiBatchTotal = Integer.valueOf((int) _stmt.getLong(_columnIndexOfAiBatchTotal));
                        }
                        Integer _tmpIsSummarizedValue;
                        if (_stmt.isNull(_columnIndexOfIsSummarized)) {
                            _tmpIsSummarizedValue = null;
                        } else {
                            _tmpIsSummarizedValue = Integer.valueOf((int) _stmt.getLong(_columnIndexOfIsSummarized));
                        }
                        // isSummarized goes through the same nullable Integer to nullable Boolean
                        // conversion as isQuoteDeleted.
                        Boolean _tmpIsSummarized;
                        if (_tmpIsSummarizedValue == null) {
                            _tmpIsSummarized = null;
                        } else {
                            _tmpIsSummarized = Boolean.valueOf(_tmpIsSummarizedValue.intValue() != 0);
                        }
                        Integer _tmpExtraType;
                        if (_stmt.isNull(_columnIndexOfExtraType)) {
                            _tmpExtraType = null;
                        } else {
                            _tmpExtraType = Integer.valueOf((int) _stmt.getLong(_columnIndexOfExtraType));
                        }
                        Long _tmpDelayBeforeDisplay;
                        if (_stmt.isNull(_columnIndexOfDelayBeforeDisplay)) {
                            _tmpDelayBeforeDisplay = null;
                        } else {
                            _tmpDelayBeforeDisplay = Long.valueOf(_stmt.getLong(_columnIndexOfDelayBeforeDisplay));
                        }
                        String _tmpFailReason;
                        if (_stmt.isNull(_columnIndexOfFailReason)) {
                            _tmpFailReason = null;
                        } else {
                            _tmpFailReason = _stmt.getText(_columnIndexOfFailReason);
                        }
                        Integer _tmpTotalMsgCount;
                        if (_stmt.isNull(_columnIndexOfTotalMsgCount)) {
                            _tmpTotalMsgCount = null;
                        } else {
                            _tmpTotalMsgCount = Integer.valueOf((int) _stmt.getLong(_columnIndexOfTotalMsgCount));
                        }
                        String _tmpReplyCharacterIds;
                        if (_stmt.isNull(_columnIndexOfReplyCharacterIds)) {
                            _tmpReplyCharacterIds = null;
                        } else {
                            _tmpReplyCharacterIds = _stmt.getText(_columnIndexOfReplyCharacterIds);
                        }
                        String _tmpDislikeReason;
                        if (_stmt.isNull(_columnIndexOfDislikeReason)) {
                            _tmpDislikeReason = null;
                        } else {
                            _tmpDislikeReason = _stmt.getText(_columnIndexOfDislikeReason);
                        }
                        String _tmpDynamicId;
                        if (_stmt.isNull(_columnIndexOfDynamicId)) {
                            _tmpDynamicId = null;
                        } else {
                            _tmpDynamicId = _stmt.getText(_columnIndexOfDynamicId);
                        }
                        String _tmpStrReqMsgId;
                        if (_stmt.isNull(_columnIndexOfStrReqMsgId)) {
                            _tmpStrReqMsgId = null;
                        } else {
                            _tmpStrReqMsgId = _stmt.getText(_columnIndexOfStrReqMsgId);
                        }
                        String _tmpStrLocalMsgId;
                        if (_stmt.isNull(_columnIndexOfStrLocalMsgId)) {
                            _tmpStrLocalMsgId = null;
                        } else {
                            _tmpStrLocalMsgId = _stmt.getText(_columnIndexOfStrLocalMsgId);
                        }
                        // localStatus is read without a null check; it is the column
                        // queryLatestPendingMessage filters on with localStatus = 0.
                        int _tmpLocalStatus = (int) _stmt.getLong(_columnIndexOfLocalStatus);
                        // Arguments are positional and must follow the ChatMessageEntity
                        // constructor order exactly; all 47 resolved columns are passed, with the
                        // last, showAiUpvote, decoded inline. Adding or moving a column means
                        // updating the lookup, the read and this argument list together, because
                        // neighbouring parameters of the same type can be swapped without a
                        // compile error.
                        chatMessageEntity = new ChatMessageEntity(_tmpId, _tmpLoginUid, _tmpRequestId, _tmpMsgId, _tmpStrMsgId, _tmpLocalMsgId, _tmpUserId, _tmpCharacterId,
                                _tmpSessionId, _tmpContent, _tmpSendTime, _tmpCreateTime, _tmpIsRead, _tmpReadAt, _tmpUpvote, _tmpRespond,
                                _tmpMsgType, _tmpMsgSubtype, _tmpDirect, _tmpSenderType, _tmpSenderId, _tmpSenderName, _tmpRelationId, _tmpStatus,
                                _tmpIsStreaming, _tmpQuoteMsgId, _tmpQuoteMsgType, _tmpQuoteMsgSubtype, _tmpQuoteSnapshot, _tmpQuoteSender, _tmpIsQuoteDeleted, _tmpMentionCharacterIds,
                                _tmpAiBatchId, _tmpAiBatchIndex, _tmpAiBatchTotal, _tmpIsSummarized, _tmpExtraType, _tmpDelayBeforeDisplay, _tmpFailReason, _tmpTotalMsgCount,
                                _tmpReplyCharacterIds, _tmpDislikeReason, _tmpDynamicId, _tmpStrReqMsgId, _tmpStrLocalMsgId, _tmpLocalStatus, ((int) _stmt.getLong(_columnIndexOfShowAiUpvote)) != 0);
                    } else {
                        // No matching row yields null rather than an exception, so callers must
                        // handle a missing message.
                        chatMessageEntity = null;
                    }
                } catch (Throwable th) {
                    // Closing before rethrowing releases the statement even when binding, lookup
                    // or mapping throws; the original Throwable propagates unchanged.
                    _stmt.close();
                    throw th;
                }
                // Reached only when the try completed; the entity already holds the Java values
                // read from the statement, so closing here does not change the returned object.
                _stmt.close();
                return chatMessageEntity;
            }

            case 1: // marks incoming messages sent up to the given time as read
                // Kind 1 reads the long as a timestamp and uses it twice: as the readAt value
                // written and as the sendTime cut-off.
                long readAt = this.loginUid;
                SQLiteConnection _connection1 = (SQLiteConnection) obj;
                // Only rows with isRead = 0 are touched, so a message marked earlier keeps its
                // first readAt. With readAt 1000, unread rows of the session with direct 0 and
                // sendTime 950 or 1000 get isRead 1 and readAt 1000, while one with sendTime 1001
                // stays unread.
                SQLiteStatement _stmt1 = _connection1.prepare("\n" +
                        "        UPDATE chat_messages\n" +
                        "        SET isRead = 1, readAt = ?\n" +
                        "        WHERE sessionId = ? AND direct = 0 AND sendTime <= ? AND isRead = 0\n" +
                        "    ");
                // Declared outside the try so it can be returned after the statement has been
                // closed.
                Integer changedRows;
                try {
                    // Placeholders 1 and 3 both receive readAt and placeholder 2 receives the
                    // session id; reordering the SQL conditions requires renumbering these binds.
                    _stmt1.bindLong(1, readAt);
                    if (this.key == null) {
                        _stmt1.bindNull(2);
                    } else {
                        _stmt1.bindText(2, this.key);
                    }
                    _stmt1.bindLong(3, readAt);
                    // An UPDATE yields no result rows, so the value returned by step is ignored;
                    // the call only executes the statement.
                    _stmt1.step();
                    // The count comes from the same connection right after step, before any other
                    // write on it, because it reports the rows changed by the most recent
                    // statement; three qualifying unread rows give 3.
                    changedRows = Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(_connection1));
                } catch (Throwable th) {
                    _stmt1.close();
                    throw th;
                }
                _stmt1.close();
                // Returns 0 when the session id is null or no unread row qualifies.
                return changedRows;

            case 2:
                // Kind 2 returns the newest row of the session for this login uid whose
                // localStatus is 0, or null.
                return queryLatestPendingMessage(obj);

            case 3:
                // Kind 3 returns the newest row of the session whose msgId lies strictly between 0
                // and the long bound, or null.
                return queryLatestMessage(obj);

            case 4: // marks messages up to the given msgId as read
                // Here the long is an inclusive upper bound on msgId.
                long maxMsgId = this.loginUid;
                SQLiteConnection conn = (SQLiteConnection) obj;
                // msgId > 0 leaves out rows whose msgId is NULL, zero or negative, since a
                // comparison with NULL is never true. Unlike kind 1, readAt is not written and
                // direct is not checked, so rows of any direct value in range are marked. With a
                // bound of 50, unread rows with msgId 10 and 50 are marked, while 51 and NULL are
                // not.
                SQLiteStatement stmt = conn.prepare("\n" +
                        "        UPDATE chat_messages\n" +
                        "        SET isRead = 1\n" +
                        "        WHERE sessionId = ? AND msgId > 0 AND msgId <= ? AND isRead = 0\n" +
                        "    ");
                // This case uses try/finally, so the statement closes after the changed-row count
                // has been read, both on normal return and on exception.
                try {
                    if (this.key == null) {
                        stmt.bindNull(1);
                    } else {
                        stmt.bindText(1, this.key);
                    }
                    // Placeholder 1 is the session id and 2 the msgId bound, matching their order
                    // in the WHERE clause.
                    stmt.bindLong(2, maxMsgId);
                    stmt.step();
                    // The int count is boxed to Integer because invoke returns Object; the finally
                    // block closes the statement only after this value is computed.
                    return SQLiteConnectionUtil.getTotalChangedRows(conn);
                } finally {
                    stmt.close();
                }
            case 5: // stores the last synced msgId of a session
                // Kind 5 writes to chat_sessions, not chat_messages, storing the long as the
                // session's lastSyncedMsgId.
                long lastSyncedMsgId = this.loginUid;
                SQLiteConnection _connection2 = (SQLiteConnection) obj;
                // The new value overwrites the stored one without any comparison, so passing a
                // smaller id lowers lastSyncedMsgId.
                SQLiteStatement _stmt2 = _connection2.prepare("UPDATE chat_sessions SET lastSyncedMsgId = ? WHERE sessionId = ?");
                // Declared outside the try so the count can be returned after the statement is
                // closed.
                Integer syncedRows;
                try {
                    _stmt2.bindLong(1, lastSyncedMsgId);
                    if (this.key == null) {
                        _stmt2.bindNull(2);
                    } else {
                        _stmt2.bindText(2, this.key);
                    }
                    _stmt2.step();
                    // The count is 0 when no chat_sessions row has this session id; kind 6 inserts
                    // such a row when absent, so running it first gives this update a row to
                    // change.
                    syncedRows = Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(_connection2));
                } catch (Throwable th) {
                    _stmt2.close();
                    throw th;
                }
                _stmt2.close();
                return syncedRows;
            case 6: // inserts an empty session row if none exists
                // Kind 6 uses the long as the login uid of a newly created session row.
                long sessionLoginUid = this.loginUid;
                SQLiteConnection _connection3 = (SQLiteConnection) obj;
                // INSERT OR IGNORE skips the row without error when it would break a constraint of
                // chat_sessions, leaving any existing row and its loginUid and counters untouched.
                // A new row gets 0 for characterId, createTime, unreadCount and sessionType.
                SQLiteStatement _stmt3 = _connection3.prepare("\n        INSERT OR IGNORE INTO chat_sessions(sessionId, loginUid, characterId, createTime, unreadCount, sessionType)\n        VALUES(?, ?, 0, 0, 0, 0)\n    ");
                try {
                    if (this.key == null) {
                        _stmt3.bindNull(1);
                    } else {
                        _stmt3.bindText(1, this.key);
                    }
                    _stmt3.bindLong(2, sessionLoginUid);
                    // No changed-row count is read, so the result does not tell callers whether a
                    // row was inserted or ignored.
                    _stmt3.step();
                } finally {
                    _stmt3.close();
                }
                // Unit.INSTANCE is the value a Kotlin function with no meaningful result returns.
                return Unit.INSTANCE;
            default: // replaces the text of the UI message with the given msgId
                // Every kind other than 0 to 6 lands here, so an unexpected code performs this
                // edit instead of failing. The argument must be a ChatState; the long and string
                // go to editedChatState unchanged, and its result is returned as is.
                return ChatMessageEditKt.editedChatState((ChatState) obj, this.loginUid, this.key);
        }
    }

    /**
     * Reads the newest chat_messages row of the session in key that belongs to the login uid in
     * the long and has localStatus 0, and maps it to a ChatMessageEntity or returns null when none
     * exists. The connection arrives as Object and is cast without a check.
     */
    private final Object queryLatestPendingMessage(Object obj) {
        SQLiteConnection _connection;
        ChatMessageEntity chatMessageEntity;
        long uid = this.loginUid;
        _connection = (SQLiteConnection) obj;
        // Recency is taken from sendTime, with 0 treated as missing so that createTime is used
        // instead, and with 0 when both are missing. Ties go to the higher aiBatchIndex, NULL
        // counting as -1 so that it ranks below index 0, and then to the higher msgId. Example:
        // row A has sendTime 0 and createTime 500, row B has sendTime 400; A sorts as 500 and is
        // returned.
        SQLiteStatement _stmt = _connection.prepare("\n" +
                "        SELECT * FROM chat_messages\n" +
                "        WHERE sessionId = ? AND loginUid = ? AND localStatus = 0\n" +
                "        ORDER BY COALESCE(NULLIF(sendTime, 0), createTime, 0) DESC,\n" +
                "                 COALESCE(aiBatchIndex, -1) DESC,\n" +
                "                 msgId DESC\n" +
                "        LIMIT 1\n" +
                "    ");
        // try/finally closes the statement on every exit, including the return inside the try.
        try {
            if (this.key == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, this.key);
            }
            // The session id is bound first and the uid second, the reverse of kind 0, matching
            // the placeholder order in this SQL.
            _stmt.bindLong(2, uid);
            // Column positions are looked up by name on each call; the lookup, reads and
            // constructor call below mirror those of kind 0 in invoke and must change with them
            // whenever the entity gains or loses a column.
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            int _columnIndexOfLoginUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loginUid");
            int _columnIndexOfRequestId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestId");
            int _columnIndexOfMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "msgId");
            int _columnIndexOfStrMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "strMsgId");
            int _columnIndexOfLocalMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localMsgId");
            int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
            int _columnIndexOfCharacterId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "characterId");
            int _columnIndexOfSessionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sessionId");
            int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
            int _columnIndexOfSendTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sendTime");
            int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
            int _columnIndexOfIsRead = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isRead");
            int _columnIndexOfReadAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "readAt");
            int _columnIndexOfUpvote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "upvote");
            int _columnIndexOfRespond = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "respond");
            int _columnIndexOfMsgType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "msgType");
            int _columnIndexOfMsgSubtype = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "msgSubtype");
            int _columnIndexOfDirect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "direct");
            int _columnIndexOfSenderType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderType");
            int _columnIndexOfSenderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderId");
            int _columnIndexOfSenderName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderName");
            int _columnIndexOfRelationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relationId");
            int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
            int _columnIndexOfIsStreaming = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isStreaming");
            int _columnIndexOfQuoteMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quoteMsgId");
            int _columnIndexOfQuoteMsgType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quoteMsgType");
            int _columnIndexOfQuoteMsgSubtype = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quoteMsgSubtype");
            int _columnIndexOfQuoteSnapshot = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quoteSnapshot");
            int _columnIndexOfQuoteSender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quoteSender");
            int _columnIndexOfIsQuoteDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isQuoteDeleted");
            int _columnIndexOfMentionCharacterIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mentionCharacterIds");
            int _columnIndexOfAiBatchId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aiBatchId");
            int _columnIndexOfAiBatchIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aiBatchIndex");
            int _columnIndexOfAiBatchTotal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aiBatchTotal");
            int _columnIndexOfIsSummarized = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSummarized");
            int _columnIndexOfExtraType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extraType");
            int _columnIndexOfDelayBeforeDisplay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "delayBeforeDisplay");
            int _columnIndexOfFailReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "failReason");
            int _columnIndexOfTotalMsgCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalMsgCount");
            int _columnIndexOfReplyCharacterIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "replyCharacterIds");
            int _columnIndexOfDislikeReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dislikeReason");
            int _columnIndexOfDynamicId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dynamicId");
            int _columnIndexOfStrReqMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "strReqMsgId");
            int _columnIndexOfStrLocalMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "strLocalMsgId");
            int _columnIndexOfLocalStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localStatus");
            int _columnIndexOfShowAiUpvote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showAiUpvote");
            // With LIMIT 1 at most one row is read; when step returns false the method returns
            // null.
            if (_stmt.step()) {
                long _tmpId = _stmt.getLong(_columnIndexOfId);
                long _tmpLoginUid = _stmt.getLong(_columnIndexOfLoginUid);
                Long _tmpRequestId;
                if (_stmt.isNull(_columnIndexOfRequestId)) {
                    _tmpRequestId = null;
                } else {
                    _tmpRequestId = Long.valueOf(_stmt.getLong(_columnIndexOfRequestId));
                }
                // msgId may be NULL here because this query does not filter on it; in the msgId
                // DESC tie-break SQLite orders NULL below every number, so such rows come last
                // among equal times.
                Long _tmpMsgId;
                if (_stmt.isNull(_columnIndexOfMsgId)) {
                    _tmpMsgId = null;
                } else {
                    _tmpMsgId = Long.valueOf(_stmt.getLong(_columnIndexOfMsgId));
                }
                String _tmpStrMsgId;
                if (_stmt.isNull(_columnIndexOfStrMsgId)) {
                    _tmpStrMsgId = null;
                } else {
                    _tmpStrMsgId = _stmt.getText(_columnIndexOfStrMsgId);
                }
                Long _tmpLocalMsgId;
                if (_stmt.isNull(_columnIndexOfLocalMsgId)) {
                    _tmpLocalMsgId = null;
                } else {
                    _tmpLocalMsgId = Long.valueOf(_stmt.getLong(_columnIndexOfLocalMsgId));
                }
                long _tmpUserId = _stmt.getLong(_columnIndexOfUserId);
                long _tmpCharacterId = _stmt.getLong(_columnIndexOfCharacterId);
                String _tmpSessionId;
                if (_stmt.isNull(_columnIndexOfSessionId)) {
                    _tmpSessionId = null;
                } else {
                    _tmpSessionId = _stmt.getText(_columnIndexOfSessionId);
                }
                String _tmpContent;
                if (_stmt.isNull(_columnIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _stmt.getText(_columnIndexOfContent);
                }
                // A sendTime of 0 read here is the value the ORDER BY replaced with createTime;
                // the entity still receives the stored 0.
                long _tmpSendTime = _stmt.getLong(_columnIndexOfSendTime);
                Long _tmpCreateTime;
                if (_stmt.isNull(_columnIndexOfCreateTime)) {
                    _tmpCreateTime = null;
                } else {
                    _tmpCreateTime = Long.valueOf(_stmt.getLong(_columnIndexOfCreateTime));
                }
                boolean _tmpIsRead = ((int) _stmt.getLong(_columnIndexOfIsRead)) != 0;
                Long _tmpReadAt;
                if (_stmt.isNull(_columnIndexOfReadAt)) {
                    _tmpReadAt = null;
                } else {
                    _tmpReadAt = Long.valueOf(_stmt.getLong(_columnIndexOfReadAt));
                }
                // Boolean columns are decoded as non-zero tests on the narrowed int value, the
                // same rule as in the kind 0 mapping.
                boolean _tmpUpvote = ((int) _stmt.getLong(_columnIndexOfUpvote)) != 0;
                boolean _tmpRespond = ((int) _stmt.getLong(_columnIndexOfRespond)) != 0;
                int _tmpMsgType = (int) _stmt.getLong(_columnIndexOfMsgType);
                int _tmpMsgSubtype = (int) _stmt.getLong(_columnIndexOfMsgSubtype);
                int _tmpDirect = (int) _stmt.getLong(_columnIndexOfDirect);
                int _tmpSenderType = (int) _stmt.getLong(_columnIndexOfSenderType);
                Long _tmpSenderId;
                if (_stmt.isNull(_columnIndexOfSenderId)) {
                    _tmpSenderId = null;
                } else {
                    _tmpSenderId = Long.valueOf(_stmt.getLong(_columnIndexOfSenderId));
                }
                String _tmpSenderName;
                if (_stmt.isNull(_columnIndexOfSenderName)) {
                    _tmpSenderName = null;
                } else {
                    _tmpSenderName = _stmt.getText(_columnIndexOfSenderName);
                }
                Long _tmpRelationId;
                if (_stmt.isNull(_columnIndexOfRelationId)) {
                    _tmpRelationId = null;
                } else {
                    _tmpRelationId = Long.valueOf(_stmt.getLong(_columnIndexOfRelationId));
                }
                int _tmpStatus = (int) _stmt.getLong(_columnIndexOfStatus);
                // isStreaming is kept as its raw int, not converted to a boolean.
                int _tmpIsStreaming = (int) _stmt.getLong(_columnIndexOfIsStreaming);
                Long _tmpQuoteMsgId;
                if (_stmt.isNull(_columnIndexOfQuoteMsgId)) {
                    _tmpQuoteMsgId = null;
                } else {
                    _tmpQuoteMsgId = Long.valueOf(_stmt.getLong(_columnIndexOfQuoteMsgId));
                }
                Integer _tmpQuoteMsgType;
                if (_stmt.isNull(_columnIndexOfQuoteMsgType)) {
                    _tmpQuoteMsgType = null;
                } else {
                    _tmpQuoteMsgType = Integer.valueOf((int) _stmt.getLong(_columnIndexOfQuoteMsgType));
                }
                Integer _tmpQuoteMsgSubtype;
                if (_stmt.isNull(_columnIndexOfQuoteMsgSubtype)) {
                    _tmpQuoteMsgSubtype = null;
                } else {
                    _tmpQuoteMsgSubtype = Integer.valueOf((int) _stmt.getLong(_columnIndexOfQuoteMsgSubtype));
                }
                String _tmpQuoteSnapshot;
                if (_stmt.isNull(_columnIndexOfQuoteSnapshot)) {
                    _tmpQuoteSnapshot = null;
                } else {
                    _tmpQuoteSnapshot = _stmt.getText(_columnIndexOfQuoteSnapshot);
                }
                String _tmpQuoteSender;
                if (_stmt.isNull(_columnIndexOfQuoteSender)) {
                    _tmpQuoteSender = null;
                } else {
                    _tmpQuoteSender = _stmt.getText(_columnIndexOfQuoteSender);
                }
                Integer _tmpIsQuoteDeletedValue;
                if (_stmt.isNull(_columnIndexOfIsQuoteDeleted)) {
                    _tmpIsQuoteDeletedValue = null;
                } else {
                    _tmpIsQuoteDeletedValue = Integer.valueOf((int) _stmt.getLong(_columnIndexOfIsQuoteDeleted));
                }
                Boolean _tmpIsQuoteDeleted;
                // A NULL isQuoteDeleted stays null instead of defaulting to false.
                if (_tmpIsQuoteDeletedValue == null) {
                    _tmpIsQuoteDeleted = null;
                } else {
                    _tmpIsQuoteDeleted = Boolean.valueOf(_tmpIsQuoteDeletedValue.intValue() != 0);
                }
                String _tmpMentionCharacterIds;
                if (_stmt.isNull(_columnIndexOfMentionCharacterIds)) {
                    _tmpMentionCharacterIds = null;
                } else {
                    _tmpMentionCharacterIds = _stmt.getText(_columnIndexOfMentionCharacterIds);
                }
                Long _tmpAiBatchId;
                if (_stmt.isNull(_columnIndexOfAiBatchId)) {
                    _tmpAiBatchId = null;
                } else {
                    _tmpAiBatchId = Long.valueOf(_stmt.getLong(_columnIndexOfAiBatchId));
                }
                Integer _tmpAiBatchIndex;
                // aiBatchIndex keeps its null here even though the ORDER BY ranked NULL as -1; the
                // coalesced value serves only for sorting and never reaches the entity.
                if (_stmt.isNull(_columnIndexOfAiBatchIndex)) {
                    _tmpAiBatchIndex = null;
                } else {
                    _tmpAiBatchIndex = Integer.valueOf((int) _stmt.getLong(_columnIndexOfAiBatchIndex));
                }
                Integer _tmpAiBatchTotal;
                if (_stmt.isNull(_columnIndexOfAiBatchTotal)) {
                    _tmpAiBatchTotal = null;
                } else {
                    _tmpAiBatchTotal = Integer.valueOf((int) _stmt.getLong(_columnIndexOfAiBatchTotal));
                }
                Integer _tmpIsSummarizedValue;
                if (_stmt.isNull(_columnIndexOfIsSummarized)) {
                    _tmpIsSummarizedValue = null;
                } else {
                    _tmpIsSummarizedValue = Integer.valueOf((int) _stmt.getLong(_columnIndexOfIsSummarized));
                }
                Boolean _tmpIsSummarized;
                if (_tmpIsSummarizedValue == null) {
                    _tmpIsSummarized = null;
                } else {
                    _tmpIsSummarized = Boolean.valueOf(_tmpIsSummarizedValue.intValue() != 0);
                }
                Integer _tmpExtraType;
                if (_stmt.isNull(_columnIndexOfExtraType)) {
                    _tmpExtraType = null;
                } else {
                    _tmpExtraType = Integer.valueOf((int) _stmt.getLong(_columnIndexOfExtraType));
                }
                Long _tmpDelayBeforeDisplay;
                if (_stmt.isNull(_columnIndexOfDelayBeforeDisplay)) {
                    _tmpDelayBeforeDisplay = null;
                } else {
                    _tmpDelayBeforeDisplay = Long.valueOf(_stmt.getLong(_columnIndexOfDelayBeforeDisplay));
                }
                String _tmpFailReason;
                if (_stmt.isNull(_columnIndexOfFailReason)) {
                    _tmpFailReason = null;
                } else {
                    _tmpFailReason = _stmt.getText(_columnIndexOfFailReason);
                }
                Integer _tmpTotalMsgCount;
                if (_stmt.isNull(_columnIndexOfTotalMsgCount)) {
                    _tmpTotalMsgCount = null;
                } else {
                    _tmpTotalMsgCount = Integer.valueOf((int) _stmt.getLong(_columnIndexOfTotalMsgCount));
                }
                String _tmpReplyCharacterIds;
                if (_stmt.isNull(_columnIndexOfReplyCharacterIds)) {
                    _tmpReplyCharacterIds = null;
                } else {
                    _tmpReplyCharacterIds = _stmt.getText(_columnIndexOfReplyCharacterIds);
                }
                String _tmpDislikeReason;
                if (_stmt.isNull(_columnIndexOfDislikeReason)) {
                    _tmpDislikeReason = null;
                } else {
                    _tmpDislikeReason = _stmt.getText(_columnIndexOfDislikeReason);
                }
                String _tmpDynamicId;
                if (_stmt.isNull(_columnIndexOfDynamicId)) {
                    _tmpDynamicId = null;
                } else {
                    _tmpDynamicId = _stmt.getText(_columnIndexOfDynamicId);
                }
                String _tmpStrReqMsgId;
                if (_stmt.isNull(_columnIndexOfStrReqMsgId)) {
                    _tmpStrReqMsgId = null;
                } else {
                    _tmpStrReqMsgId = _stmt.getText(_columnIndexOfStrReqMsgId);
                }
                String _tmpStrLocalMsgId;
                if (_stmt.isNull(_columnIndexOfStrLocalMsgId)) {
                    _tmpStrLocalMsgId = null;
                } else {
                    _tmpStrLocalMsgId = _stmt.getText(_columnIndexOfStrLocalMsgId);
                }
                int _tmpLocalStatus = (int) _stmt.getLong(_columnIndexOfLocalStatus);
                // The 47 values are passed in constructor order, with showAiUpvote decoded inline
                // last; this list must stay identical to the ones in kind 0 and in
                // queryLatestMessage.
                chatMessageEntity = new ChatMessageEntity(_tmpId, _tmpLoginUid, _tmpRequestId, _tmpMsgId, _tmpStrMsgId, _tmpLocalMsgId, _tmpUserId, _tmpCharacterId, _tmpSessionId, _tmpContent, _tmpSendTime, _tmpCreateTime, _tmpIsRead, _tmpReadAt, _tmpUpvote, _tmpRespond, _tmpMsgType, _tmpMsgSubtype, _tmpDirect, _tmpSenderType, _tmpSenderId, _tmpSenderName, _tmpRelationId, _tmpStatus, _tmpIsStreaming, _tmpQuoteMsgId, _tmpQuoteMsgType, _tmpQuoteMsgSubtype, _tmpQuoteSnapshot, _tmpQuoteSender, _tmpIsQuoteDeleted, _tmpMentionCharacterIds, _tmpAiBatchId, _tmpAiBatchIndex, _tmpAiBatchTotal, _tmpIsSummarized, _tmpExtraType, _tmpDelayBeforeDisplay, _tmpFailReason, _tmpTotalMsgCount, _tmpReplyCharacterIds, _tmpDislikeReason, _tmpDynamicId, _tmpStrReqMsgId, _tmpStrLocalMsgId, _tmpLocalStatus, ((int) _stmt.getLong(_columnIndexOfShowAiUpvote)) != 0);
            } else {
                // No row with localStatus 0 for this session and uid gives null.
                chatMessageEntity = null;
            }
            // The return value is fully built before the finally block closes the statement.
            return chatMessageEntity;
        } finally {
            // Runs after the return above as well as on any exception from binding, lookup or
            // mapping.
            _stmt.close();
        }

    }

    /**
     * Reads the newest chat_messages row of the session in key whose msgId is above 0 and strictly
     * below the long, ranked the same way as in queryLatestPendingMessage, or returns null when
     * none qualifies. It filters only by session, not by loginUid or localStatus.
     */
    private final Object queryLatestMessage(Object obj) {
        SQLiteConnection _connection;
        ChatMessageEntity chatMessageEntity;
        // Exclusive upper bound on msgId.
        long msgIdBound = this.loginUid;
        _connection = (SQLiteConnection) obj;
        // msgId < ? is strict, and ranking uses time before msgId. With a bound of 100, rows with
        // msgId 99 and 42 qualify but 100 does not; if msgId 42 sorts at time 900 and msgId 99 at
        // 800, row 42 is returned.
        SQLiteStatement _stmt = _connection.prepare("\n" +
                "        SELECT * FROM chat_messages\n" +
                "        WHERE sessionId = ? AND msgId > 0 AND msgId < ?\n" +
                "        ORDER BY COALESCE(NULLIF(sendTime, 0), createTime, 0) DESC,\n" +
                "                 COALESCE(aiBatchIndex, -1) DESC,\n" +
                "                 msgId DESC\n" +
                "        LIMIT 1\n" +
                "    ");
        try {
            if (this.key == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, this.key);
            }
            // Placeholder 1 is the session id and 2 the msgId bound; a null session id makes the
            // query return null.
            _stmt.bindLong(2, msgIdBound);
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            int _columnIndexOfLoginUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loginUid");
            int _columnIndexOfRequestId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestId");
            int _columnIndexOfMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "msgId");
            int _columnIndexOfStrMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "strMsgId");
            int _columnIndexOfLocalMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localMsgId");
            int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
            int _columnIndexOfCharacterId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "characterId");
            int _columnIndexOfSessionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sessionId");
            int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
            int _columnIndexOfSendTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sendTime");
            int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
            int _columnIndexOfIsRead = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isRead");
            int _columnIndexOfReadAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "readAt");
            int _columnIndexOfUpvote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "upvote");
            int _columnIndexOfRespond = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "respond");
            int _columnIndexOfMsgType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "msgType");
            int _columnIndexOfMsgSubtype = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "msgSubtype");
            int _columnIndexOfDirect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "direct");
            int _columnIndexOfSenderType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderType");
            int _columnIndexOfSenderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderId");
            int _columnIndexOfSenderName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderName");
            int _columnIndexOfRelationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relationId");
            int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
            int _columnIndexOfIsStreaming = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isStreaming");
            int _columnIndexOfQuoteMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quoteMsgId");
            int _columnIndexOfQuoteMsgType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quoteMsgType");
            int _columnIndexOfQuoteMsgSubtype = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quoteMsgSubtype");
            int _columnIndexOfQuoteSnapshot = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quoteSnapshot");
            int _columnIndexOfQuoteSender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quoteSender");
            int _columnIndexOfIsQuoteDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isQuoteDeleted");
            int _columnIndexOfMentionCharacterIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mentionCharacterIds");
            int _columnIndexOfAiBatchId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aiBatchId");
            int _columnIndexOfAiBatchIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aiBatchIndex");
            int _columnIndexOfAiBatchTotal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aiBatchTotal");
            int _columnIndexOfIsSummarized = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSummarized");
            int _columnIndexOfExtraType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extraType");
            int _columnIndexOfDelayBeforeDisplay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "delayBeforeDisplay");
            int _columnIndexOfFailReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "failReason");
            int _columnIndexOfTotalMsgCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalMsgCount");
            int _columnIndexOfReplyCharacterIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "replyCharacterIds");
            int _columnIndexOfDislikeReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dislikeReason");
            int _columnIndexOfDynamicId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dynamicId");
            int _columnIndexOfStrReqMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "strReqMsgId");
            int _columnIndexOfStrLocalMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "strLocalMsgId");
            int _columnIndexOfLocalStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localStatus");
            int _columnIndexOfShowAiUpvote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showAiUpvote");
            // step moves to the single row LIMIT 1 allows, or returns false when the session has
            // no msgId in range.
            if (_stmt.step()) {
                long _tmpId = _stmt.getLong(_columnIndexOfId);
                long _tmpLoginUid = _stmt.getLong(_columnIndexOfLoginUid);
                Long _tmpRequestId;
                if (_stmt.isNull(_columnIndexOfRequestId)) {
                    _tmpRequestId = null;
                } else {
                    _tmpRequestId = Long.valueOf(_stmt.getLong(_columnIndexOfRequestId));
                }
                Long _tmpMsgId;
                if (_stmt.isNull(_columnIndexOfMsgId)) {
                    _tmpMsgId = null;
                } else {
                    _tmpMsgId = Long.valueOf(_stmt.getLong(_columnIndexOfMsgId));
                }
                String _tmpStrMsgId;
                if (_stmt.isNull(_columnIndexOfStrMsgId)) {
                    _tmpStrMsgId = null;
                } else {
                    _tmpStrMsgId = _stmt.getText(_columnIndexOfStrMsgId);
                }
                Long _tmpLocalMsgId;
                if (_stmt.isNull(_columnIndexOfLocalMsgId)) {
                    _tmpLocalMsgId = null;
                } else {
                    _tmpLocalMsgId = Long.valueOf(_stmt.getLong(_columnIndexOfLocalMsgId));
                }
                long _tmpUserId = _stmt.getLong(_columnIndexOfUserId);
                long _tmpCharacterId = _stmt.getLong(_columnIndexOfCharacterId);
                String _tmpSessionId;
                if (_stmt.isNull(_columnIndexOfSessionId)) {
                    _tmpSessionId = null;
                } else {
                    _tmpSessionId = _stmt.getText(_columnIndexOfSessionId);
                }
                String _tmpContent;
                if (_stmt.isNull(_columnIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _stmt.getText(_columnIndexOfContent);
                }
                long _tmpSendTime = _stmt.getLong(_columnIndexOfSendTime);
                Long _tmpCreateTime;
                if (_stmt.isNull(_columnIndexOfCreateTime)) {
                    _tmpCreateTime = null;
                } else {
                    _tmpCreateTime = Long.valueOf(_stmt.getLong(_columnIndexOfCreateTime));
                }
                boolean _tmpIsRead = ((int) _stmt.getLong(_columnIndexOfIsRead)) != 0;
                Long _tmpReadAt;
                if (_stmt.isNull(_columnIndexOfReadAt)) {
                    _tmpReadAt = null;
                } else {
                    _tmpReadAt = Long.valueOf(_stmt.getLong(_columnIndexOfReadAt));
                }
                boolean _tmpUpvote = ((int) _stmt.getLong(_columnIndexOfUpvote)) != 0;
                boolean _tmpRespond = ((int) _stmt.getLong(_columnIndexOfRespond)) != 0;
                int _tmpMsgType = (int) _stmt.getLong(_columnIndexOfMsgType);
                int _tmpMsgSubtype = (int) _stmt.getLong(_columnIndexOfMsgSubtype);
                int _tmpDirect = (int) _stmt.getLong(_columnIndexOfDirect);
                int _tmpSenderType = (int) _stmt.getLong(_columnIndexOfSenderType);
                Long _tmpSenderId;
                if (_stmt.isNull(_columnIndexOfSenderId)) {
                    _tmpSenderId = null;
                } else {
                    _tmpSenderId = Long.valueOf(_stmt.getLong(_columnIndexOfSenderId));
                }
                String _tmpSenderName;
                if (_stmt.isNull(_columnIndexOfSenderName)) {
                    _tmpSenderName = null;
                } else {
                    _tmpSenderName = _stmt.getText(_columnIndexOfSenderName);
                }
                Long _tmpRelationId;
                if (_stmt.isNull(_columnIndexOfRelationId)) {
                    _tmpRelationId = null;
                } else {
                    _tmpRelationId = Long.valueOf(_stmt.getLong(_columnIndexOfRelationId));
                }
                int _tmpStatus = (int) _stmt.getLong(_columnIndexOfStatus);
                int _tmpIsStreaming = (int) _stmt.getLong(_columnIndexOfIsStreaming);
                Long _tmpQuoteMsgId;
                if (_stmt.isNull(_columnIndexOfQuoteMsgId)) {
                    _tmpQuoteMsgId = null;
                } else {
                    _tmpQuoteMsgId = Long.valueOf(_stmt.getLong(_columnIndexOfQuoteMsgId));
                }
                Integer _tmpQuoteMsgType;
                if (_stmt.isNull(_columnIndexOfQuoteMsgType)) {
                    _tmpQuoteMsgType = null;
                } else {
                    _tmpQuoteMsgType = Integer.valueOf((int) _stmt.getLong(_columnIndexOfQuoteMsgType));
                }
                Integer _tmpQuoteMsgSubtype;
                if (_stmt.isNull(_columnIndexOfQuoteMsgSubtype)) {
                    _tmpQuoteMsgSubtype = null;
                } else {
                    _tmpQuoteMsgSubtype = Integer.valueOf((int) _stmt.getLong(_columnIndexOfQuoteMsgSubtype));
                }
                String _tmpQuoteSnapshot;
                if (_stmt.isNull(_columnIndexOfQuoteSnapshot)) {
                    _tmpQuoteSnapshot = null;
                } else {
                    _tmpQuoteSnapshot = _stmt.getText(_columnIndexOfQuoteSnapshot);
                }
                String _tmpQuoteSender;
                if (_stmt.isNull(_columnIndexOfQuoteSender)) {
                    _tmpQuoteSender = null;
                } else {
                    _tmpQuoteSender = _stmt.getText(_columnIndexOfQuoteSender);
                }
                Integer _tmpIsQuoteDeletedValue;
                if (_stmt.isNull(_columnIndexOfIsQuoteDeleted)) {
                    _tmpIsQuoteDeletedValue = null;
                } else {
                    _tmpIsQuoteDeletedValue = Integer.valueOf((int) _stmt.getLong(_columnIndexOfIsQuoteDeleted));
                }
                Boolean _tmpIsQuoteDeleted;
                if (_tmpIsQuoteDeletedValue == null) {
                    _tmpIsQuoteDeleted = null;
                } else {
                    _tmpIsQuoteDeleted = Boolean.valueOf(_tmpIsQuoteDeletedValue.intValue() != 0);
                }
                String _tmpMentionCharacterIds;
                if (_stmt.isNull(_columnIndexOfMentionCharacterIds)) {
                    _tmpMentionCharacterIds = null;
                } else {
                    _tmpMentionCharacterIds = _stmt.getText(_columnIndexOfMentionCharacterIds);
                }
                Long _tmpAiBatchId;
                if (_stmt.isNull(_columnIndexOfAiBatchId)) {
                    _tmpAiBatchId = null;
                } else {
                    _tmpAiBatchId = Long.valueOf(_stmt.getLong(_columnIndexOfAiBatchId));
                }
                Integer _tmpAiBatchIndex;
                if (_stmt.isNull(_columnIndexOfAiBatchIndex)) {
                    _tmpAiBatchIndex = null;
                } else {
                    _tmpAiBatchIndex = Integer.valueOf((int) _stmt.getLong(_columnIndexOfAiBatchIndex));
                }
                Integer _tmpAiBatchTotal;
                if (_stmt.isNull(_columnIndexOfAiBatchTotal)) {
                    _tmpAiBatchTotal = null;
                } else {
                    _tmpAiBatchTotal = Integer.valueOf((int) _stmt.getLong(_columnIndexOfAiBatchTotal));
                }
                Integer _tmpIsSummarizedValue;
                if (_stmt.isNull(_columnIndexOfIsSummarized)) {
                    _tmpIsSummarizedValue = null;
                } else {
                    _tmpIsSummarizedValue = Integer.valueOf((int) _stmt.getLong(_columnIndexOfIsSummarized));
                }
                // isSummarized, like isQuoteDeleted, passes through a nullable Integer, so NULL, 0
                // and any non-zero value give null, false and true.
                Boolean _tmpIsSummarized;
                if (_tmpIsSummarizedValue == null) {
                    _tmpIsSummarized = null;
                } else {
                    _tmpIsSummarized = Boolean.valueOf(_tmpIsSummarizedValue.intValue() != 0);
                }
                Integer _tmpExtraType;
                if (_stmt.isNull(_columnIndexOfExtraType)) {
                    _tmpExtraType = null;
                } else {
                    _tmpExtraType = Integer.valueOf((int) _stmt.getLong(_columnIndexOfExtraType));
                }
                Long _tmpDelayBeforeDisplay;
                if (_stmt.isNull(_columnIndexOfDelayBeforeDisplay)) {
                    _tmpDelayBeforeDisplay = null;
                } else {
                    _tmpDelayBeforeDisplay = Long.valueOf(_stmt.getLong(_columnIndexOfDelayBeforeDisplay));
                }
                String _tmpFailReason;
                if (_stmt.isNull(_columnIndexOfFailReason)) {
                    _tmpFailReason = null;
                } else {
                    _tmpFailReason = _stmt.getText(_columnIndexOfFailReason);
                }
                Integer _tmpTotalMsgCount;
                if (_stmt.isNull(_columnIndexOfTotalMsgCount)) {
                    _tmpTotalMsgCount = null;
                } else {
                    _tmpTotalMsgCount = Integer.valueOf((int) _stmt.getLong(_columnIndexOfTotalMsgCount));
                }
                String _tmpReplyCharacterIds;
                if (_stmt.isNull(_columnIndexOfReplyCharacterIds)) {
                    _tmpReplyCharacterIds = null;
                } else {
                    _tmpReplyCharacterIds = _stmt.getText(_columnIndexOfReplyCharacterIds);
                }
                String _tmpDislikeReason;
                if (_stmt.isNull(_columnIndexOfDislikeReason)) {
                    _tmpDislikeReason = null;
                } else {
                    _tmpDislikeReason = _stmt.getText(_columnIndexOfDislikeReason);
                }
                String _tmpDynamicId;
                if (_stmt.isNull(_columnIndexOfDynamicId)) {
                    _tmpDynamicId = null;
                } else {
                    _tmpDynamicId = _stmt.getText(_columnIndexOfDynamicId);
                }
                String _tmpStrReqMsgId;
                if (_stmt.isNull(_columnIndexOfStrReqMsgId)) {
                    _tmpStrReqMsgId = null;
                } else {
                    _tmpStrReqMsgId = _stmt.getText(_columnIndexOfStrReqMsgId);
                }
                String _tmpStrLocalMsgId;
                if (_stmt.isNull(_columnIndexOfStrLocalMsgId)) {
                    _tmpStrLocalMsgId = null;
                } else {
                    _tmpStrLocalMsgId = _stmt.getText(_columnIndexOfStrLocalMsgId);
                }
                // localStatus is read without a null check, and this query does not filter on it,
                // so a row of any status may be returned.
                int _tmpLocalStatus = (int) _stmt.getLong(_columnIndexOfLocalStatus);
                // Positional constructor call identical to the other two mappings; all three must
                // follow ChatMessageEntity's parameter order.
                chatMessageEntity = new ChatMessageEntity(_tmpId, _tmpLoginUid, _tmpRequestId, _tmpMsgId, _tmpStrMsgId, _tmpLocalMsgId, _tmpUserId, _tmpCharacterId,
                        _tmpSessionId, _tmpContent, _tmpSendTime, _tmpCreateTime, _tmpIsRead, _tmpReadAt, _tmpUpvote, _tmpRespond,
                        _tmpMsgType, _tmpMsgSubtype, _tmpDirect, _tmpSenderType, _tmpSenderId, _tmpSenderName, _tmpRelationId, _tmpStatus,
                        _tmpIsStreaming, _tmpQuoteMsgId, _tmpQuoteMsgType, _tmpQuoteMsgSubtype, _tmpQuoteSnapshot, _tmpQuoteSender, _tmpIsQuoteDeleted, _tmpMentionCharacterIds,
                        _tmpAiBatchId, _tmpAiBatchIndex, _tmpAiBatchTotal, _tmpIsSummarized, _tmpExtraType, _tmpDelayBeforeDisplay, _tmpFailReason, _tmpTotalMsgCount,
                        _tmpReplyCharacterIds, _tmpDislikeReason, _tmpDynamicId, _tmpStrReqMsgId, _tmpStrLocalMsgId, _tmpLocalStatus, ((int) _stmt.getLong(_columnIndexOfShowAiUpvote)) != 0);
            } else {
                // Null when the session has no message with a msgId in the range.
                chatMessageEntity = null;
            }
            // Returned from inside the try; the finally block below closes the statement
            // afterwards.
            return chatMessageEntity;
        } finally {
            // Runs on both the return above and any exception from lookup or mapping, so the
            // statement never outlives the call.
            _stmt.close();
        }

    }
}
