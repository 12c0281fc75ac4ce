/*
 * Runs one fixed SQL statement against a SQLiteConnection, implementing Kotlin's Function1 with
 * the connection as its single argument. The constructor fixes both bind values and the statement
 * choice, and invoke switches on that choice. Four branches delete rows and return Unit; three
 * read the first matching row into a ChatMessageEntity or ChatSessionEntity and return null when
 * none match. Every branch prepares its own statement, binds the two keys by position, steps it
 * and closes it in a finally block, so no statement outlives a call. What each key means depends
 * on the branch: the character-scoped statements take the character id first and the login uid
 * second.
 */
package com.calnonia.yuliyuli.data.db.dao;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.calnonia.yuliyuli.data.db.entity.ChatMessageEntity;
import com.calnonia.yuliyuli.data.db.entity.ChatSessionEntity;

import kotlin.Unit;

/**
 * Runs one of the chat message or chat session statements on a connection,
 * chosen by {@code queryKind} and bound with the two keys.
 */
public final class ChatMessageQuery implements kotlin.jvm.functions.Function1 {
    /**
     * Selects the statement that invoke runs. Values 0 through 5 pick the matching case, and every
     * other value, negative ones included, falls to the default branch, which deletes a chat
     * session row. The field is final, so one instance always runs the same statement each time it
     * is invoked.
     */
    public final int queryKind;

    /**
     * Bound to the first placeholder in every branch. It is the login uid for cases 0, 1, 2 and 4,
     * but the character id for cases 3, 5 and the default branch. Callers must order the keys to
     * match the statement they pick, or the query silently targets other rows.
     */
    public final long firstKey;

    /**
     * Bound to the second placeholder, and in case 4 also to the third. It holds the localMsgId
     * value for cases 0 and 2, the msgId value for cases 1 and 4, and the login uid for cases 3, 5
     * and the default branch.
     */
    public final long secondKey;

    /**
     * Takes the keys before the kind, while the fields are declared kind first. The assignments
     * only store values and do no validation, so an unknown kind is accepted here and only routed
     * to the default delete when invoke runs.
     */
    public ChatMessageQuery(long firstKey, long secondKey, int queryKind) {
        this.queryKind = queryKind;
        this.firstKey = firstKey;
        this.secondKey = secondKey;
    }

    /**
     * Looks up one message by login uid (firstKey) and local message id (secondKey) and maps it
     * column by column into a ChatMessageEntity. Returns null when step finds no row. When several
     * rows match, only the first one the statement yields is read. Case 2 calls this method, and
     * case 1 repeats the same mapping with msgId in the WHERE clause.
     */
    private ChatMessageEntity queryByLocalMsgId(SQLiteConnection connection) {
        // Copies the final fields into locals before binding. They cannot change during the call,
        // so the bound values always equal what the constructor received.
        long firstKey = this.firstKey;
        long secondKey = this.secondKey;
        // A fresh statement is prepared on every call, so the connection must stay open until the
        // finally block below closes it.
        SQLiteStatement _stmt = connection.prepare("SELECT * FROM chat_messages WHERE loginUid = ? AND localMsgId = ?");
        try {
            // Placeholders are numbered from 1 in the order they appear in the SQL: 1 is loginUid
            // and 2 is localMsgId. Swapping the two binds would search for a login uid equal to
            // the message id.
            _stmt.bindLong(1, firstKey);
            _stmt.bindLong(2, secondKey);
            // Column positions are looked up by name rather than assumed from the SELECT * order,
            // so the mapping does not depend on how the table orders its columns. Each lookup
            // throws if the named column is absent from the result, and that surfaces a schema
            // mismatch before any row is read.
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
            // Stays null unless a row is found. That null is the method's no-match result, not an
            // error signal.
            ChatMessageEntity _result = null;
            // step advances to the first result row and returns false when there is none. It is
            // called only once, so the query is treated as yielding at most one row.
            if (_stmt.step()) {
                // id and loginUid are read without an isNull check because they feed primitive
                // long parameters of the entity.
                final long _tmpId = _stmt.getLong(_columnIndexOfId);
                final long _tmpLoginUid = _stmt.getLong(_columnIndexOfLoginUid);
                // Nullable INTEGER columns are tested with isNull first. Under SQLite's rules
                // getLong on a NULL gives 0, so without the test a stored NULL and a stored 0
                // would look the same; the boxed Long keeps them apart.
                final Long _tmpRequestId;
                if (_stmt.isNull(_columnIndexOfRequestId)) {
                    _tmpRequestId = null;
                } else {
                    _tmpRequestId = _stmt.getLong(_columnIndexOfRequestId);
                }
                final Long _tmpMsgId;
                if (_stmt.isNull(_columnIndexOfMsgId)) {
                    _tmpMsgId = null;
                } else {
                    _tmpMsgId = _stmt.getLong(_columnIndexOfMsgId);
                }
                // strMsgId is a separate TEXT column read as a String, independent of the numeric
                // msgId; either may be null. Case 4 compares this column with the decimal text of
                // a numeric key.
                final String _tmpStrMsgId;
                if (_stmt.isNull(_columnIndexOfStrMsgId)) {
                    _tmpStrMsgId = null;
                } else {
                    _tmpStrMsgId = _stmt.getText(_columnIndexOfStrMsgId);
                }
                // The entity type allows null here, but a row found by this query always has a
                // non-null localMsgId, because NULL never equals a bound value in the WHERE
                // clause.
                final Long _tmpLocalMsgId;
                if (_stmt.isNull(_columnIndexOfLocalMsgId)) {
                    _tmpLocalMsgId = null;
                } else {
                    _tmpLocalMsgId = _stmt.getLong(_columnIndexOfLocalMsgId);
                }
                // userId and characterId are read as required primitives with no null test, unlike
                // sessionId just below.
                final long _tmpUserId = _stmt.getLong(_columnIndexOfUserId);
                final long _tmpCharacterId = _stmt.getLong(_columnIndexOfCharacterId);
                final String _tmpSessionId;
                if (_stmt.isNull(_columnIndexOfSessionId)) {
                    _tmpSessionId = null;
                } else {
                    _tmpSessionId = _stmt.getText(_columnIndexOfSessionId);
                }
                final String _tmpContent;
                if (_stmt.isNull(_columnIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _stmt.getText(_columnIndexOfContent);
                }
                // sendTime is a required long, while createTime next to it is nullable and boxed.
                final long _tmpSendTime = _stmt.getLong(_columnIndexOfSendTime);
                final Long _tmpCreateTime;
                if (_stmt.isNull(_columnIndexOfCreateTime)) {
                    _tmpCreateTime = null;
                } else {
                    _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
                }
                final boolean _tmpIsRead;
                // Booleans are stored as integers. The value is narrowed to int and compared with
                // 0, so 1 gives true and 0 gives false. The narrowing keeps only the low 32 bits,
                // so a stored 4294967296 reads as false.
                _tmpIsRead = (int) (_stmt.getLong(_columnIndexOfIsRead)) != 0;
                final Long _tmpReadAt;
                if (_stmt.isNull(_columnIndexOfReadAt)) {
                    _tmpReadAt = null;
                } else {
                    _tmpReadAt = _stmt.getLong(_columnIndexOfReadAt);
                }
                final boolean _tmpUpvote;
                _tmpUpvote = (int) (_stmt.getLong(_columnIndexOfUpvote)) != 0;
                final boolean _tmpRespond;
                _tmpRespond = (int) (_stmt.getLong(_columnIndexOfRespond)) != 0;
                final int _tmpMsgType;
                // Code columns such as msgType, msgSubtype, direct and senderType are narrowed
                // from the 64-bit column value to int without any range check.
                _tmpMsgType = (int) (_stmt.getLong(_columnIndexOfMsgType));
                final int _tmpMsgSubtype;
                _tmpMsgSubtype = (int) (_stmt.getLong(_columnIndexOfMsgSubtype));
                final int _tmpDirect;
                _tmpDirect = (int) (_stmt.getLong(_columnIndexOfDirect));
                final int _tmpSenderType;
                _tmpSenderType = (int) (_stmt.getLong(_columnIndexOfSenderType));
                final Long _tmpSenderId;
                if (_stmt.isNull(_columnIndexOfSenderId)) {
                    _tmpSenderId = null;
                } else {
                    _tmpSenderId = _stmt.getLong(_columnIndexOfSenderId);
                }
                final String _tmpSenderName;
                if (_stmt.isNull(_columnIndexOfSenderName)) {
                    _tmpSenderName = null;
                } else {
                    _tmpSenderName = _stmt.getText(_columnIndexOfSenderName);
                }
                final Long _tmpRelationId;
                if (_stmt.isNull(_columnIndexOfRelationId)) {
                    _tmpRelationId = null;
                } else {
                    _tmpRelationId = _stmt.getLong(_columnIndexOfRelationId);
                }
                final int _tmpStatus;
                // status and isStreaming are both plain ints. isStreaming stays an int code here
                // rather than going through the 0/non-0 boolean rule used for isRead.
                _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
                final int _tmpIsStreaming;
                _tmpIsStreaming = (int) (_stmt.getLong(_columnIndexOfIsStreaming));
                final Long _tmpQuoteMsgId;
                if (_stmt.isNull(_columnIndexOfQuoteMsgId)) {
                    _tmpQuoteMsgId = null;
                } else {
                    _tmpQuoteMsgId = _stmt.getLong(_columnIndexOfQuoteMsgId);
                }
                // Nullable small integers are narrowed and then boxed as Integer. A NULL column
                // yields null, and a stored 3, for example, yields Integer 3.
                final Integer _tmpQuoteMsgType;
                if (_stmt.isNull(_columnIndexOfQuoteMsgType)) {
                    _tmpQuoteMsgType = null;
                } else {
                    _tmpQuoteMsgType = (int) (_stmt.getLong(_columnIndexOfQuoteMsgType));
                }
                final Integer _tmpQuoteMsgSubtype;
                if (_stmt.isNull(_columnIndexOfQuoteMsgSubtype)) {
                    _tmpQuoteMsgSubtype = null;
                } else {
                    _tmpQuoteMsgSubtype = (int) (_stmt.getLong(_columnIndexOfQuoteMsgSubtype));
                }
                final String _tmpQuoteSnapshot;
                if (_stmt.isNull(_columnIndexOfQuoteSnapshot)) {
                    _tmpQuoteSnapshot = null;
                } else {
                    _tmpQuoteSnapshot = _stmt.getText(_columnIndexOfQuoteSnapshot);
                }
                final String _tmpQuoteSender;
                if (_stmt.isNull(_columnIndexOfQuoteSender)) {
                    _tmpQuoteSender = null;
                } else {
                    _tmpQuoteSender = _stmt.getText(_columnIndexOfQuoteSender);
                }
                // isQuoteDeleted is a three-state flag: NULL gives null, 0 gives false and any
                // other value gives true. The intermediate Integer carries the null through to the
                // comparison.
                final Boolean _tmpIsQuoteDeleted;
                final Integer _tmp;
                if (_stmt.isNull(_columnIndexOfIsQuoteDeleted)) {
                    _tmp = null;
                } else {
                    _tmp = (int) (_stmt.getLong(_columnIndexOfIsQuoteDeleted));
                }
                // The null test must come first, because unboxing a null _tmp in the comparison
                // would throw a NullPointerException.
                _tmpIsQuoteDeleted = _tmp == null ? null : _tmp != 0;
                // mentionCharacterIds is passed through as the raw text value. Nothing here splits
                // or checks its contents.
                final String _tmpMentionCharacterIds;
                if (_stmt.isNull(_columnIndexOfMentionCharacterIds)) {
                    _tmpMentionCharacterIds = null;
                } else {
                    _tmpMentionCharacterIds = _stmt.getText(_columnIndexOfMentionCharacterIds);
                }
                // aiBatchId, aiBatchIndex and aiBatchTotal are independently nullable. A row may
                // carry any subset of them, and no consistency between index and total is checked
                // here.
                final Long _tmpAiBatchId;
                if (_stmt.isNull(_columnIndexOfAiBatchId)) {
                    _tmpAiBatchId = null;
                } else {
                    _tmpAiBatchId = _stmt.getLong(_columnIndexOfAiBatchId);
                }
                final Integer _tmpAiBatchIndex;
                if (_stmt.isNull(_columnIndexOfAiBatchIndex)) {
                    _tmpAiBatchIndex = null;
                } else {
                    _tmpAiBatchIndex = (int) (_stmt.getLong(_columnIndexOfAiBatchIndex));
                }
                final Integer _tmpAiBatchTotal;
                if (_stmt.isNull(_columnIndexOfAiBatchTotal)) {
                    _tmpAiBatchTotal = null;
                } else {
                    _tmpAiBatchTotal = (int) (_stmt.getLong(_columnIndexOfAiBatchTotal));
                }
                // isSummarized follows the same three-state NULL/0/non-0 mapping as
                // isQuoteDeleted, with its own intermediate Integer.
                final Boolean _tmpIsSummarized;
                final Integer _tmp_1;
                if (_stmt.isNull(_columnIndexOfIsSummarized)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsSummarized));
                }
                _tmpIsSummarized = _tmp_1 == null ? null : _tmp_1 != 0;
                final Integer _tmpExtraType;
                if (_stmt.isNull(_columnIndexOfExtraType)) {
                    _tmpExtraType = null;
                } else {
                    _tmpExtraType = (int) (_stmt.getLong(_columnIndexOfExtraType));
                }
                // delayBeforeDisplay keeps the full 64-bit value as a Long, unlike the narrowed
                // Integer columns around it.
                final Long _tmpDelayBeforeDisplay;
                if (_stmt.isNull(_columnIndexOfDelayBeforeDisplay)) {
                    _tmpDelayBeforeDisplay = null;
                } else {
                    _tmpDelayBeforeDisplay = _stmt.getLong(_columnIndexOfDelayBeforeDisplay);
                }
                final String _tmpFailReason;
                if (_stmt.isNull(_columnIndexOfFailReason)) {
                    _tmpFailReason = null;
                } else {
                    _tmpFailReason = _stmt.getText(_columnIndexOfFailReason);
                }
                final Integer _tmpTotalMsgCount;
                if (_stmt.isNull(_columnIndexOfTotalMsgCount)) {
                    _tmpTotalMsgCount = null;
                } else {
                    _tmpTotalMsgCount = (int) (_stmt.getLong(_columnIndexOfTotalMsgCount));
                }
                final String _tmpReplyCharacterIds;
                if (_stmt.isNull(_columnIndexOfReplyCharacterIds)) {
                    _tmpReplyCharacterIds = null;
                } else {
                    _tmpReplyCharacterIds = _stmt.getText(_columnIndexOfReplyCharacterIds);
                }
                final String _tmpDislikeReason;
                if (_stmt.isNull(_columnIndexOfDislikeReason)) {
                    _tmpDislikeReason = null;
                } else {
                    _tmpDislikeReason = _stmt.getText(_columnIndexOfDislikeReason);
                }
                final String _tmpDynamicId;
                if (_stmt.isNull(_columnIndexOfDynamicId)) {
                    _tmpDynamicId = null;
                } else {
                    _tmpDynamicId = _stmt.getText(_columnIndexOfDynamicId);
                }
                final String _tmpStrReqMsgId;
                if (_stmt.isNull(_columnIndexOfStrReqMsgId)) {
                    _tmpStrReqMsgId = null;
                } else {
                    _tmpStrReqMsgId = _stmt.getText(_columnIndexOfStrReqMsgId);
                }
                final String _tmpStrLocalMsgId;
                if (_stmt.isNull(_columnIndexOfStrLocalMsgId)) {
                    _tmpStrLocalMsgId = null;
                } else {
                    _tmpStrLocalMsgId = _stmt.getText(_columnIndexOfStrLocalMsgId);
                }
                // localStatus and showAiUpvote are required columns: the first is an int code and
                // the second a boolean from the 0/non-0 rule.
                final int _tmpLocalStatus;
                _tmpLocalStatus = (int) (_stmt.getLong(_columnIndexOfLocalStatus));
                final boolean _tmpShowAiUpvote;
                _tmpShowAiUpvote = (int) (_stmt.getLong(_columnIndexOfShowAiUpvote)) != 0;
                // Arguments are passed by position in the entity constructor's order, which also
                // matches the column lookups above. Adding or reordering a column means updating
                // the lookup, the read and this argument list together, here and in case 1.
                _result = new ChatMessageEntity(_tmpId,_tmpLoginUid,_tmpRequestId,_tmpMsgId,_tmpStrMsgId,_tmpLocalMsgId,_tmpUserId,_tmpCharacterId,_tmpSessionId,_tmpContent,_tmpSendTime,_tmpCreateTime,_tmpIsRead,_tmpReadAt,_tmpUpvote,_tmpRespond,_tmpMsgType,_tmpMsgSubtype,_tmpDirect,_tmpSenderType,_tmpSenderId,_tmpSenderName,_tmpRelationId,_tmpStatus,_tmpIsStreaming,_tmpQuoteMsgId,_tmpQuoteMsgType,_tmpQuoteMsgSubtype,_tmpQuoteSnapshot,_tmpQuoteSender,_tmpIsQuoteDeleted,_tmpMentionCharacterIds,_tmpAiBatchId,_tmpAiBatchIndex,_tmpAiBatchTotal,_tmpIsSummarized,_tmpExtraType,_tmpDelayBeforeDisplay,_tmpFailReason,_tmpTotalMsgCount,_tmpReplyCharacterIds,_tmpDislikeReason,_tmpDynamicId,_tmpStrReqMsgId,_tmpStrLocalMsgId,_tmpLocalStatus,_tmpShowAiUpvote);
            }
            // Returned from inside try. The finally block still closes the statement before
            // control leaves the method.
            return _result;
        } finally {
            // Closing in finally releases the prepared statement even when a column lookup throws
            // or a read fails partway through the row.
            _stmt.close();
        }
    }

    /**
     * Casts its argument to SQLiteConnection in each branch, so passing any other type throws
     * ClassCastException. Delete branches return Unit.INSTANCE, and select branches return the
     * entity or null. Callers must therefore cast the Object result according to the kind they
     * built the instance with.
     */
    @Override
    public final Object invoke(Object connection) {
        // The cases do not fall through, because each ends in a return. A case whose return sits
        // inside try still runs its finally block before leaving.
        switch (queryKind) {
            // Deletes the message identified by login uid and local message id. When nothing
            // matches, the statement still succeeds and nothing signals that no row was removed.
            case 0:
                long firstKey = this.firstKey;
                long secondKey = this.secondKey;
                SQLiteStatement _stmt = ((SQLiteConnection) connection).prepare("DELETE FROM chat_messages WHERE loginUid = ? AND localMsgId = ?");
                try {
                    _stmt.bindLong(1, firstKey);
                    _stmt.bindLong(2, secondKey);
                    // One step runs the DELETE to completion. No changed-row count is read back,
                    // so the caller cannot tell whether a row was removed.
                    _stmt.step();
                } finally {
                    _stmt.close();
                }
                // Unit.INSTANCE is Kotlin's no-value result. It is returned because invoke must
                // produce an Object even for statements without rows.
                return Unit.INSTANCE;
            // Loads one message by login uid and msgId. The body repeats the mapping in
            // queryByLocalMsgId with msgId in place of localMsgId, so a change to the message
            // columns must be made in both places.
            case 1:
                // The suffixed names are needed because all cases of one switch share a single
                // block scope in Java. firstKey and _stmt declared in case 0 are still in scope
                // here, so these locals must use new names.
                long firstKey_1 = this.firstKey;
                long secondKey_1 = this.secondKey;
                // Matches only the integer msgId column. A row whose msgId is NULL is never found
                // here, even if its strMsgId holds the same number; the delete in case 4 also
                // checks strMsgId.
                SQLiteStatement _stmt_1 = ((SQLiteConnection) connection).prepare("SELECT * FROM chat_messages WHERE loginUid = ? AND msgId = ?");
                try {
                    _stmt_1.bindLong(1, firstKey_1);
                    _stmt_1.bindLong(2, secondKey_1);
                    // Uses the same name-based column resolution as queryByLocalMsgId. The lookups
                    // run before step, so a missing column fails even when no row would match.
                    int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "id");
                    int _columnIndexOfLoginUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "loginUid");
                    int _columnIndexOfRequestId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "requestId");
                    int _columnIndexOfMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "msgId");
                    int _columnIndexOfStrMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "strMsgId");
                    int _columnIndexOfLocalMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "localMsgId");
                    int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "userId");
                    int _columnIndexOfCharacterId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "characterId");
                    int _columnIndexOfSessionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "sessionId");
                    int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "content");
                    int _columnIndexOfSendTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "sendTime");
                    int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "createTime");
                    int _columnIndexOfIsRead = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "isRead");
                    int _columnIndexOfReadAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "readAt");
                    int _columnIndexOfUpvote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "upvote");
                    int _columnIndexOfRespond = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "respond");
                    int _columnIndexOfMsgType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "msgType");
                    int _columnIndexOfMsgSubtype = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "msgSubtype");
                    int _columnIndexOfDirect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "direct");
                    int _columnIndexOfSenderType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "senderType");
                    int _columnIndexOfSenderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "senderId");
                    int _columnIndexOfSenderName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "senderName");
                    int _columnIndexOfRelationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "relationId");
                    int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "status");
                    int _columnIndexOfIsStreaming = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "isStreaming");
                    int _columnIndexOfQuoteMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "quoteMsgId");
                    int _columnIndexOfQuoteMsgType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "quoteMsgType");
                    int _columnIndexOfQuoteMsgSubtype = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "quoteMsgSubtype");
                    int _columnIndexOfQuoteSnapshot = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "quoteSnapshot");
                    int _columnIndexOfQuoteSender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "quoteSender");
                    int _columnIndexOfIsQuoteDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "isQuoteDeleted");
                    int _columnIndexOfMentionCharacterIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "mentionCharacterIds");
                    int _columnIndexOfAiBatchId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "aiBatchId");
                    int _columnIndexOfAiBatchIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "aiBatchIndex");
                    int _columnIndexOfAiBatchTotal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "aiBatchTotal");
                    int _columnIndexOfIsSummarized = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "isSummarized");
                    int _columnIndexOfExtraType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "extraType");
                    int _columnIndexOfDelayBeforeDisplay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "delayBeforeDisplay");
                    int _columnIndexOfFailReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "failReason");
                    int _columnIndexOfTotalMsgCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "totalMsgCount");
                    int _columnIndexOfReplyCharacterIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "replyCharacterIds");
                    int _columnIndexOfDislikeReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "dislikeReason");
                    int _columnIndexOfDynamicId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "dynamicId");
                    int _columnIndexOfStrReqMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "strReqMsgId");
                    int _columnIndexOfStrLocalMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "strLocalMsgId");
                    int _columnIndexOfLocalStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "localStatus");
                    int _columnIndexOfShowAiUpvote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "showAiUpvote");
                    ChatMessageEntity _result = null;
                    // Only the first row is consumed. The SQL has no ORDER BY, so if several rows
                    // share this login uid and msgId, which one comes back depends on the order
                    // SQLite returns them.
                    if (_stmt_1.step()) {
                        final long _tmpId = _stmt_1.getLong(_columnIndexOfId);
                        final long _tmpLoginUid = _stmt_1.getLong(_columnIndexOfLoginUid);
                        final Long _tmpRequestId;
                        if (_stmt_1.isNull(_columnIndexOfRequestId)) {
                            _tmpRequestId = null;
                        } else {
                            _tmpRequestId = _stmt_1.getLong(_columnIndexOfRequestId);
                        }
                        final Long _tmpMsgId;
                        if (_stmt_1.isNull(_columnIndexOfMsgId)) {
                            _tmpMsgId = null;
                        } else {
                            _tmpMsgId = _stmt_1.getLong(_columnIndexOfMsgId);
                        }
                        final String _tmpStrMsgId;
                        if (_stmt_1.isNull(_columnIndexOfStrMsgId)) {
                            _tmpStrMsgId = null;
                        } else {
                            _tmpStrMsgId = _stmt_1.getText(_columnIndexOfStrMsgId);
                        }
                        final Long _tmpLocalMsgId;
                        if (_stmt_1.isNull(_columnIndexOfLocalMsgId)) {
                            _tmpLocalMsgId = null;
                        } else {
                            _tmpLocalMsgId = _stmt_1.getLong(_columnIndexOfLocalMsgId);
                        }
                        final long _tmpUserId = _stmt_1.getLong(_columnIndexOfUserId);
                        final long _tmpCharacterId = _stmt_1.getLong(_columnIndexOfCharacterId);
                        final String _tmpSessionId;
                        if (_stmt_1.isNull(_columnIndexOfSessionId)) {
                            _tmpSessionId = null;
                        } else {
                            _tmpSessionId = _stmt_1.getText(_columnIndexOfSessionId);
                        }
                        final String _tmpContent;
                        if (_stmt_1.isNull(_columnIndexOfContent)) {
                            _tmpContent = null;
                        } else {
                            _tmpContent = _stmt_1.getText(_columnIndexOfContent);
                        }
                        final long _tmpSendTime = _stmt_1.getLong(_columnIndexOfSendTime);
                        final Long _tmpCreateTime;
                        if (_stmt_1.isNull(_columnIndexOfCreateTime)) {
                            _tmpCreateTime = null;
                        } else {
                            _tmpCreateTime = _stmt_1.getLong(_columnIndexOfCreateTime);
                        }
                        final boolean _tmpIsRead;
                        // Same integer-to-boolean rule as the other flags: any non-zero low 32
                        // bits read as true.
                        _tmpIsRead = (int) (_stmt_1.getLong(_columnIndexOfIsRead)) != 0;
                        final Long _tmpReadAt;
                        if (_stmt_1.isNull(_columnIndexOfReadAt)) {
                            _tmpReadAt = null;
                        } else {
                            _tmpReadAt = _stmt_1.getLong(_columnIndexOfReadAt);
                        }
                        final boolean _tmpUpvote;
                        _tmpUpvote = (int) (_stmt_1.getLong(_columnIndexOfUpvote)) != 0;
                        final boolean _tmpRespond;
                        _tmpRespond = (int) (_stmt_1.getLong(_columnIndexOfRespond)) != 0;
                        final int _tmpMsgType;
                        _tmpMsgType = (int) (_stmt_1.getLong(_columnIndexOfMsgType));
                        final int _tmpMsgSubtype;
                        _tmpMsgSubtype = (int) (_stmt_1.getLong(_columnIndexOfMsgSubtype));
                        final int _tmpDirect;
                        _tmpDirect = (int) (_stmt_1.getLong(_columnIndexOfDirect));
                        final int _tmpSenderType;
                        _tmpSenderType = (int) (_stmt_1.getLong(_columnIndexOfSenderType));
                        final Long _tmpSenderId;
                        if (_stmt_1.isNull(_columnIndexOfSenderId)) {
                            _tmpSenderId = null;
                        } else {
                            _tmpSenderId = _stmt_1.getLong(_columnIndexOfSenderId);
                        }
                        final String _tmpSenderName;
                        if (_stmt_1.isNull(_columnIndexOfSenderName)) {
                            _tmpSenderName = null;
                        } else {
                            _tmpSenderName = _stmt_1.getText(_columnIndexOfSenderName);
                        }
                        final Long _tmpRelationId;
                        if (_stmt_1.isNull(_columnIndexOfRelationId)) {
                            _tmpRelationId = null;
                        } else {
                            _tmpRelationId = _stmt_1.getLong(_columnIndexOfRelationId);
                        }
                        final int _tmpStatus;
                        _tmpStatus = (int) (_stmt_1.getLong(_columnIndexOfStatus));
                        final int _tmpIsStreaming;
                        _tmpIsStreaming = (int) (_stmt_1.getLong(_columnIndexOfIsStreaming));
                        final Long _tmpQuoteMsgId;
                        if (_stmt_1.isNull(_columnIndexOfQuoteMsgId)) {
                            _tmpQuoteMsgId = null;
                        } else {
                            _tmpQuoteMsgId = _stmt_1.getLong(_columnIndexOfQuoteMsgId);
                        }
                        final Integer _tmpQuoteMsgType;
                        if (_stmt_1.isNull(_columnIndexOfQuoteMsgType)) {
                            _tmpQuoteMsgType = null;
                        } else {
                            _tmpQuoteMsgType = (int) (_stmt_1.getLong(_columnIndexOfQuoteMsgType));
                        }
                        final Integer _tmpQuoteMsgSubtype;
                        if (_stmt_1.isNull(_columnIndexOfQuoteMsgSubtype)) {
                            _tmpQuoteMsgSubtype = null;
                        } else {
                            _tmpQuoteMsgSubtype = (int) (_stmt_1.getLong(_columnIndexOfQuoteMsgSubtype));
                        }
                        final String _tmpQuoteSnapshot;
                        if (_stmt_1.isNull(_columnIndexOfQuoteSnapshot)) {
                            _tmpQuoteSnapshot = null;
                        } else {
                            _tmpQuoteSnapshot = _stmt_1.getText(_columnIndexOfQuoteSnapshot);
                        }
                        final String _tmpQuoteSender;
                        if (_stmt_1.isNull(_columnIndexOfQuoteSender)) {
                            _tmpQuoteSender = null;
                        } else {
                            _tmpQuoteSender = _stmt_1.getText(_columnIndexOfQuoteSender);
                        }
                        final Boolean _tmpIsQuoteDeleted;
                        final Integer _tmp;
                        if (_stmt_1.isNull(_columnIndexOfIsQuoteDeleted)) {
                            _tmp = null;
                        } else {
                            _tmp = (int) (_stmt_1.getLong(_columnIndexOfIsQuoteDeleted));
                        }
                        // The three-state mapping for isQuoteDeleted; the null check must stay
                        // ahead of the comparison so a NULL column does not unbox.
                        _tmpIsQuoteDeleted = _tmp == null ? null : _tmp != 0;
                        final String _tmpMentionCharacterIds;
                        if (_stmt_1.isNull(_columnIndexOfMentionCharacterIds)) {
                            _tmpMentionCharacterIds = null;
                        } else {
                            _tmpMentionCharacterIds = _stmt_1.getText(_columnIndexOfMentionCharacterIds);
                        }
                        final Long _tmpAiBatchId;
                        if (_stmt_1.isNull(_columnIndexOfAiBatchId)) {
                            _tmpAiBatchId = null;
                        } else {
                            _tmpAiBatchId = _stmt_1.getLong(_columnIndexOfAiBatchId);
                        }
                        final Integer _tmpAiBatchIndex;
                        if (_stmt_1.isNull(_columnIndexOfAiBatchIndex)) {
                            _tmpAiBatchIndex = null;
                        } else {
                            _tmpAiBatchIndex = (int) (_stmt_1.getLong(_columnIndexOfAiBatchIndex));
                        }
                        final Integer _tmpAiBatchTotal;
                        if (_stmt_1.isNull(_columnIndexOfAiBatchTotal)) {
                            _tmpAiBatchTotal = null;
                        } else {
                            _tmpAiBatchTotal = (int) (_stmt_1.getLong(_columnIndexOfAiBatchTotal));
                        }
                        final Boolean _tmpIsSummarized;
                        final Integer _tmp_1;
                        if (_stmt_1.isNull(_columnIndexOfIsSummarized)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = (int) (_stmt_1.getLong(_columnIndexOfIsSummarized));
                        }
                        _tmpIsSummarized = _tmp_1 == null ? null : _tmp_1 != 0;
                        final Integer _tmpExtraType;
                        if (_stmt_1.isNull(_columnIndexOfExtraType)) {
                            _tmpExtraType = null;
                        } else {
                            _tmpExtraType = (int) (_stmt_1.getLong(_columnIndexOfExtraType));
                        }
                        final Long _tmpDelayBeforeDisplay;
                        if (_stmt_1.isNull(_columnIndexOfDelayBeforeDisplay)) {
                            _tmpDelayBeforeDisplay = null;
                        } else {
                            _tmpDelayBeforeDisplay = _stmt_1.getLong(_columnIndexOfDelayBeforeDisplay);
                        }
                        final String _tmpFailReason;
                        if (_stmt_1.isNull(_columnIndexOfFailReason)) {
                            _tmpFailReason = null;
                        } else {
                            _tmpFailReason = _stmt_1.getText(_columnIndexOfFailReason);
                        }
                        final Integer _tmpTotalMsgCount;
                        if (_stmt_1.isNull(_columnIndexOfTotalMsgCount)) {
                            _tmpTotalMsgCount = null;
                        } else {
                            _tmpTotalMsgCount = (int) (_stmt_1.getLong(_columnIndexOfTotalMsgCount));
                        }
                        final String _tmpReplyCharacterIds;
                        if (_stmt_1.isNull(_columnIndexOfReplyCharacterIds)) {
                            _tmpReplyCharacterIds = null;
                        } else {
                            _tmpReplyCharacterIds = _stmt_1.getText(_columnIndexOfReplyCharacterIds);
                        }
                        final String _tmpDislikeReason;
                        if (_stmt_1.isNull(_columnIndexOfDislikeReason)) {
                            _tmpDislikeReason = null;
                        } else {
                            _tmpDislikeReason = _stmt_1.getText(_columnIndexOfDislikeReason);
                        }
                        final String _tmpDynamicId;
                        if (_stmt_1.isNull(_columnIndexOfDynamicId)) {
                            _tmpDynamicId = null;
                        } else {
                            _tmpDynamicId = _stmt_1.getText(_columnIndexOfDynamicId);
                        }
                        final String _tmpStrReqMsgId;
                        if (_stmt_1.isNull(_columnIndexOfStrReqMsgId)) {
                            _tmpStrReqMsgId = null;
                        } else {
                            _tmpStrReqMsgId = _stmt_1.getText(_columnIndexOfStrReqMsgId);
                        }
                        final String _tmpStrLocalMsgId;
                        if (_stmt_1.isNull(_columnIndexOfStrLocalMsgId)) {
                            _tmpStrLocalMsgId = null;
                        } else {
                            _tmpStrLocalMsgId = _stmt_1.getText(_columnIndexOfStrLocalMsgId);
                        }
                        final int _tmpLocalStatus;
                        _tmpLocalStatus = (int) (_stmt_1.getLong(_columnIndexOfLocalStatus));
                        final boolean _tmpShowAiUpvote;
                        _tmpShowAiUpvote = (int) (_stmt_1.getLong(_columnIndexOfShowAiUpvote)) != 0;
                        // Argument order must match the ChatMessageEntity constructor exactly. It
                        // is identical to the call in queryByLocalMsgId, so the two must be kept
                        // in step.
                        _result = new ChatMessageEntity(_tmpId,_tmpLoginUid,_tmpRequestId,_tmpMsgId,_tmpStrMsgId,_tmpLocalMsgId,_tmpUserId,_tmpCharacterId,_tmpSessionId,_tmpContent,_tmpSendTime,_tmpCreateTime,_tmpIsRead,_tmpReadAt,_tmpUpvote,_tmpRespond,_tmpMsgType,_tmpMsgSubtype,_tmpDirect,_tmpSenderType,_tmpSenderId,_tmpSenderName,_tmpRelationId,_tmpStatus,_tmpIsStreaming,_tmpQuoteMsgId,_tmpQuoteMsgType,_tmpQuoteMsgSubtype,_tmpQuoteSnapshot,_tmpQuoteSender,_tmpIsQuoteDeleted,_tmpMentionCharacterIds,_tmpAiBatchId,_tmpAiBatchIndex,_tmpAiBatchTotal,_tmpIsSummarized,_tmpExtraType,_tmpDelayBeforeDisplay,_tmpFailReason,_tmpTotalMsgCount,_tmpReplyCharacterIds,_tmpDislikeReason,_tmpDynamicId,_tmpStrReqMsgId,_tmpStrLocalMsgId,_tmpLocalStatus,_tmpShowAiUpvote);
                    }
                    return _result;
                } finally {
                    // Closed in finally whether a row was mapped, none was found, or an exception
                    // interrupted the mapping.
                    _stmt_1.close();
                }
            case 2:
                // Delegates to queryByLocalMsgId. That method reads firstKey and secondKey from
                // this same instance, so only the connection needs passing.
                return queryByLocalMsgId((SQLiteConnection) connection);
            // Deletes every message for one character under one login uid. The placeholders are
            // characterId then loginUid, so here firstKey is the character id; swapping the keys
            // would target a different character and user.
            case 3:
                long firstKey_2 = this.firstKey;
                long secondKey_2 = this.secondKey;
                SQLiteStatement _stmt_2 = ((SQLiteConnection) connection).prepare("DELETE FROM chat_messages WHERE characterId = ? AND loginUid = ?");
                try {
                    _stmt_2.bindLong(1, firstKey_2);
                    _stmt_2.bindLong(2, secondKey_2);
                    // This single step removes all matching rows. For example, a character with 40
                    // stored messages for that login loses all 40 at once.
                    _stmt_2.step();
                } finally {
                    _stmt_2.close();
                }
                return Unit.INSTANCE;
            // Deletes a message by its numeric or string id under one login uid. secondKey fills
            // both the second and third placeholders, so the same number is compared with msgId as
            // an integer and with strMsgId as text.
            case 4:
                long firstKey_3 = this.firstKey;
                long secondKey_3 = this.secondKey;
                // CAST(? AS TEXT) turns the bound integer into its decimal text, so secondKey
                // 12345 matches a row whose msgId is 12345 or whose strMsgId is '12345'. The
                // leading newline and indentation inside the SQL string are whitespace that SQLite
                // ignores.
                SQLiteStatement _stmt_3 = ((SQLiteConnection) connection).prepare("\n        DELETE FROM chat_messages\n        WHERE loginUid = ?\n            AND (\n                msgId = ?\n                OR strMsgId = CAST(? AS TEXT)\n            )\n    ");
                try {
                    _stmt_3.bindLong(1, firstKey_3);
                    _stmt_3.bindLong(2, secondKey_3);
                    // Bound a second time because each ? is a separate positional parameter.
                    // Leaving placeholder 3 unbound would leave it NULL, and strMsgId = NULL never
                    // matches.
                    _stmt_3.bindLong(3, secondKey_3);
                    // The OR can remove more than one row in this single step: a row whose msgId
                    // equals the key and a different row whose strMsgId equals its text are both
                    // deleted.
                    _stmt_3.step();
                } finally {
                    _stmt_3.close();
                }
                return Unit.INSTANCE;
            // Loads the chat session for one character and login uid into a ChatSessionEntity, or
            // returns null when there is none. The keys are characterId first and loginUid second,
            // as in case 3.
            case 5:
                long firstKey_4 = this.firstKey;
                long secondKey_4 = this.secondKey;
                SQLiteStatement _stmt_4 = ((SQLiteConnection) connection).prepare("SELECT * FROM chat_sessions WHERE characterId = ? AND loginUid = ?");
                try {
                    _stmt_4.bindLong(1, firstKey_4);
                    _stmt_4.bindLong(2, secondKey_4);
                    // Index variables that share a name with a message column take an _1 suffix
                    // because of the shared switch scope. The session table has its own column
                    // set, so none of the message lookups apply here.
                    int _columnIndexOfSessionId_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_4, "sessionId");
                    int _columnIndexOfLoginUid_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_4, "loginUid");
                    int _columnIndexOfCharacterId_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_4, "characterId");
                    int _columnIndexOfCreateTime_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_4, "createTime");
                    int _columnIndexOfUnreadCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_4, "unreadCount");
                    int _columnIndexOfSessionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_4, "sessionType");
                    int _columnIndexOfLatestMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_4, "latestMessageId");
                    int _columnIndexOfLatestMessageContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_4, "latestMessageContent");
                    int _columnIndexOfLatestMessageSendTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_4, "latestMessageSendTime");
                    int _columnIndexOfLatestMessageType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_4, "latestMessageType");
                    int _columnIndexOfLatestMessageSubtype = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_4, "latestMessageSubtype");
                    int _columnIndexOfLastSyncedMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_4, "lastSyncedMsgId");
                    int _columnIndexOfCharacterName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_4, "characterName");
                    int _columnIndexOfCharacterAvatarUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_4, "characterAvatarUrl");
                    int _columnIndexOfBackgroundImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_4, "backgroundImageUrl");
                    // Stays null when no session row matches this character and login uid.
                    ChatSessionEntity _result_1 = null;
                    if (_stmt_4.step()) {
                        // sessionId is read with a null check, so the entity may receive null for
                        // it.
                        final String _tmpSessionId_1;
                        if (_stmt_4.isNull(_columnIndexOfSessionId_1)) {
                            _tmpSessionId_1 = null;
                        } else {
                            _tmpSessionId_1 = _stmt_4.getText(_columnIndexOfSessionId_1);
                        }
                        // loginUid, characterId and createTime are required longs. unreadCount and
                        // sessionType below are narrowed to int without range checks.
                        final long _tmpLoginUid_1 = _stmt_4.getLong(_columnIndexOfLoginUid_1);
                        final long _tmpCharacterId_1 = _stmt_4.getLong(_columnIndexOfCharacterId_1);
                        final long _tmpCreateTime_1 = _stmt_4.getLong(_columnIndexOfCreateTime_1);
                        final int _tmpUnreadCount;
                        _tmpUnreadCount = (int) (_stmt_4.getLong(_columnIndexOfUnreadCount));
                        final int _tmpSessionType;
                        _tmpSessionType = (int) (_stmt_4.getLong(_columnIndexOfSessionType));
                        // The latest-message fields are all nullable, so a session row without
                        // those values stored maps each of them to null.
                        final Long _tmpLatestMessageId;
                        if (_stmt_4.isNull(_columnIndexOfLatestMessageId)) {
                            _tmpLatestMessageId = null;
                        } else {
                            _tmpLatestMessageId = _stmt_4.getLong(_columnIndexOfLatestMessageId);
                        }
                        final String _tmpLatestMessageContent;
                        if (_stmt_4.isNull(_columnIndexOfLatestMessageContent)) {
                            _tmpLatestMessageContent = null;
                        } else {
                            _tmpLatestMessageContent = _stmt_4.getText(_columnIndexOfLatestMessageContent);
                        }
                        final Long _tmpLatestMessageSendTime;
                        if (_stmt_4.isNull(_columnIndexOfLatestMessageSendTime)) {
                            _tmpLatestMessageSendTime = null;
                        } else {
                            _tmpLatestMessageSendTime = _stmt_4.getLong(_columnIndexOfLatestMessageSendTime);
                        }
                        final Integer _tmpLatestMessageType;
                        if (_stmt_4.isNull(_columnIndexOfLatestMessageType)) {
                            _tmpLatestMessageType = null;
                        } else {
                            _tmpLatestMessageType = (int) (_stmt_4.getLong(_columnIndexOfLatestMessageType));
                        }
                        final Integer _tmpLatestMessageSubtype;
                        if (_stmt_4.isNull(_columnIndexOfLatestMessageSubtype)) {
                            _tmpLatestMessageSubtype = null;
                        } else {
                            _tmpLatestMessageSubtype = (int) (_stmt_4.getLong(_columnIndexOfLatestMessageSubtype));
                        }
                        // lastSyncedMsgId goes through the isNull test, so a stored NULL stays
                        // null and stays distinct from a stored 0.
                        final Long _tmpLastSyncedMsgId;
                        if (_stmt_4.isNull(_columnIndexOfLastSyncedMsgId)) {
                            _tmpLastSyncedMsgId = null;
                        } else {
                            _tmpLastSyncedMsgId = _stmt_4.getLong(_columnIndexOfLastSyncedMsgId);
                        }
                        // The character name and both URL columns are copied as stored text.
                        // Nothing here checks that the URLs are well formed.
                        final String _tmpCharacterName;
                        if (_stmt_4.isNull(_columnIndexOfCharacterName)) {
                            _tmpCharacterName = null;
                        } else {
                            _tmpCharacterName = _stmt_4.getText(_columnIndexOfCharacterName);
                        }
                        final String _tmpCharacterAvatarUrl;
                        if (_stmt_4.isNull(_columnIndexOfCharacterAvatarUrl)) {
                            _tmpCharacterAvatarUrl = null;
                        } else {
                            _tmpCharacterAvatarUrl = _stmt_4.getText(_columnIndexOfCharacterAvatarUrl);
                        }
                        final String _tmpBackgroundImageUrl;
                        if (_stmt_4.isNull(_columnIndexOfBackgroundImageUrl)) {
                            _tmpBackgroundImageUrl = null;
                        } else {
                            _tmpBackgroundImageUrl = _stmt_4.getText(_columnIndexOfBackgroundImageUrl);
                        }
                        // The 15 values follow the column lookup order above and must line up with
                        // ChatSessionEntity's constructor parameters one for one.
                        _result_1 = new ChatSessionEntity(_tmpSessionId_1,_tmpLoginUid_1,_tmpCharacterId_1,_tmpCreateTime_1,_tmpUnreadCount,_tmpSessionType,_tmpLatestMessageId,_tmpLatestMessageContent,_tmpLatestMessageSendTime,_tmpLatestMessageType,_tmpLatestMessageSubtype,_tmpLastSyncedMsgId,_tmpCharacterName,_tmpCharacterAvatarUrl,_tmpBackgroundImageUrl);
                    }
                    // Returned from inside try, so the finally below closes the statement before
                    // the caller gets the entity or null.
                    return _result_1;
                } finally {
                    _stmt_4.close();
                }
            // Reached for queryKind 6 and for any value outside 0 to 5, including negatives. It
            // deletes the chat session row for a character under a login uid. chat_messages rows
            // are not touched here; case 3 deletes those for the same key pair.
            default:
                long firstKey_5 = this.firstKey;
                long secondKey_5 = this.secondKey;
                // Uses the same key order as case 5, so the key pair that reads a session with
                // kind 5 removes that same session here.
                SQLiteStatement _stmt_5 = ((SQLiteConnection) connection).prepare("DELETE FROM chat_sessions WHERE characterId = ? AND loginUid = ?");
                try {
                    _stmt_5.bindLong(1, firstKey_5);
                    _stmt_5.bindLong(2, secondKey_5);
                    // One step completes the DELETE. As in the other delete branches, no
                    // affected-row count is checked.
                    _stmt_5.step();
                } finally {
                    _stmt_5.close();
                }
                // Returns Unit like the other delete branches, so every non-select kind yields the
                // same no-value result.
                return Unit.INSTANCE;
        }
    }
}
