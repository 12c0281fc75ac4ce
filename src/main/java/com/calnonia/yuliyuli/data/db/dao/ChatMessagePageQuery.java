/*
 * Pages backward through one session's chat history with a keyset cursor. invoke takes a SQLite
 * connection, finds the cursor row by any of three identifiers, and returns up to limit older rows
 * mapped to ChatMessageEntity objects. The five fields set at construction are its only inputs, so
 * one instance describes one page request and can run on any connection. Rows are ordered by
 * effective time, AI batch index, server id and row id. The same four-key comparison both filters
 * and sorts, so consecutive pages neither overlap nor skip rows that tie on time.
 */
package com.calnonia.yuliyuli.data.db.dao;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;
import com.calnonia.yuliyuli.data.db.entity.ChatMessageEntity;

import java.util.ArrayList;

/**
 * Implements the raw Kotlin Function1 so it can be passed as a function from connection to result.
 * invoke casts its argument to SQLiteConnection, so any other argument type throws
 * ClassCastException.
 */
public final class ChatMessagePageQuery implements Function1 {
   /**
    * Session whose rows are paged. It is bound twice, once to find the cursor and once to filter
    * results, so a null value matches no row in SQL and the page comes back empty.
    */
   public final String sessionId;
   /**
    * Server id of the cursor message; it identifies the cursor only when greater than zero.
    */
   public final long msgId;
   /**
    * String id of the cursor message; it identifies the cursor only when non-null.
    */
   public final String strMsgId;
   /**
    * Local id of the cursor message; as with msgId, zero or less disables this match.
    */
   public final long localMsgId;
   /**
    * Maximum rows per page, bound to the final LIMIT. Zero returns no rows, and SQLite treats a
    * negative limit as no upper bound.
    */
   public final int limit;

   /**
    * Argument order differs from field order: limit, msgId, localMsgId, sessionId, then strMsgId.
    * Callers must match these positions, since the two longs and the two strings would swap
    * silently.
    */
   public ChatMessagePageQuery(int $limit, long $msgId, long $localMsgId, String $sessionId, String $strMsgId) {
      this.sessionId = $sessionId;
      this.msgId = $msgId;
      this.strMsgId = $strMsgId;
      this.localMsgId = $localMsgId;
      this.limit = $limit;
   }

   // Loads the messages of the session that come before the cursor message, newest first.
   @Override
   public final Object invoke(Object connection) {
      long cursorMsgId = this.msgId;
      long cursorLocalMsgId = this.localMsgId;
      int pageLimit = this.limit;
      SQLiteConnection _connection = (SQLiteConnection)connection;
      // Subquery c picks one cursor row in the session matched by any of the three ids; LIMIT 1
      // keeps a single row if several match. It derives four sort keys from that row: a zero
      // sendTime falls back to createTime and then 0, a null aiBatchIndex counts as -1, and a null
      // msgId counts as 0. The CROSS JOIN makes the whole result empty when no cursor row exists.
      // The outer WHERE keeps rows whose key tuple is strictly less than the cursor's, so m.id <
      // c.cursorId leaves out the cursor itself.
      String sql = "\n        SELECT m.* FROM chat_messages m\n        CROSS JOIN (\n            SELECT\n                COALESCE(NULLIF(sendTime, 0), createTime, 0) AS cursorTime,\n                COALESCE(aiBatchIndex, -1) AS cursorBatch,\n                COALESCE(msgId, 0) AS cursorMsgId,\n                id AS cursorId\n            FROM chat_messages\n            WHERE sessionId = ? AND (\n                (msgId = ? AND msgId > 0) OR\n                (strMsgId = ? AND ? IS NOT NULL) OR\n                (localMsgId = ? AND localMsgId > 0)\n            )\n            LIMIT 1\n        ) c\n        WHERE m.sessionId = ? AND (\n            COALESCE(NULLIF(m.sendTime, 0), m.createTime, 0) < c.cursorTime\n            OR (COALESCE(NULLIF(m.sendTime, 0), m.createTime, 0) = c.cursorTime\n                AND COALESCE(m.aiBatchIndex, -1) < c.cursorBatch)\n            OR (COALESCE(NULLIF(m.sendTime, 0), m.createTime, 0) = c.cursorTime\n                AND COALESCE(m.aiBatchIndex, -1) = c.cursorBatch\n                AND (\n                    COALESCE(m.msgId, 0) < c.cursorMsgId\n                    OR (COALESCE(m.msgId, 0) = c.cursorMsgId AND m.id < c.cursorId)\n                ))\n        )\n        ORDER BY COALESCE(NULLIF(m.sendTime, 0), m.createTime, 0) DESC,\n                 COALESCE(m.aiBatchIndex, -1) DESC,\n                 COALESCE(m.msgId, 0) DESC,\n                 m.id DESC\n        LIMIT ?\n    ";
      // Example: a cursor with sendTime 0, createTime 1000, null aiBatchIndex, msgId 55 and id 9
      // has keys (1000, -1, 55, 9). A row at time 1000 with batch index 2 is left out because it
      // sorts as newer. A row at time 1000 with no batch index, msgId 55 and id 8 is returned.
      SQLiteStatement _stmt = _connection.prepare(sql);
      String querySessionId = this.sessionId;
      String queryStrMsgId = this.strMsgId;

      try {
         // Placeholders are numbered in text order: 1 and 6 are the session, 2 is the cursor
         // msgId, 3 and 4 are the string id, 5 is the local id and 7 is the limit. A value
         // repeated in the SQL needs its own binding for each occurrence.
         if (querySessionId == null) {
            _stmt.bindNull(1);
         } else {
            _stmt.bindText(1, querySessionId);
         }

         // The msgId > 0 guard in the SQL means a zero here cannot match rows whose msgId is also
         // 0.
         _stmt.bindLong(2, cursorMsgId);
         if (queryStrMsgId == null) {
            _stmt.bindNull(3);
         } else {
            _stmt.bindText(3, queryStrMsgId);
         }

         // The second binding feeds the ? IS NOT NULL guard, so a null strMsgId turns that branch
         // false as a whole.
         if (queryStrMsgId == null) {
            _stmt.bindNull(4);
         } else {
            _stmt.bindText(4, queryStrMsgId);
         }

         // localMsgId > 0 in the SQL likewise stops a zero local id from matching rows stored with
         // 0.
         _stmt.bindLong(5, cursorLocalMsgId);
         if (querySessionId == null) {
            _stmt.bindNull(6);
         } else {
            _stmt.bindText(6, querySessionId);
         }

         _stmt.bindLong(7, pageLimit);
         // Column positions are resolved by name once, before stepping. getColumnIndexOrThrow
         // throws if the result lacks any of these columns, so a schema change surfaces here
         // rather than as a misread value.
         int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
         int _cursorIndexOfLoginUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loginUid");
         int _cursorIndexOfRequestId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requestId");
         int _cursorIndexOfMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "msgId");
         int _cursorIndexOfStrMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "strMsgId");
         int _cursorIndexOfLocalMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localMsgId");
         int _cursorIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
         int _cursorIndexOfCharacterId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "characterId");
         int _cursorIndexOfSessionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sessionId");
         int _cursorIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
         int _cursorIndexOfSendTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sendTime");
         int _cursorIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
         int _cursorIndexOfIsRead = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isRead");
         int _cursorIndexOfReadAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "readAt");
         int _cursorIndexOfUpvote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "upvote");
         int _cursorIndexOfRespond = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "respond");
         int _cursorIndexOfMsgType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "msgType");
         int _cursorIndexOfMsgSubtype = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "msgSubtype");
         int _cursorIndexOfDirect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "direct");
         int _cursorIndexOfSenderType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderType");
         int _cursorIndexOfSenderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderId");
         int _cursorIndexOfSenderName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderName");
         int _cursorIndexOfRelationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relationId");
         int _cursorIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
         int _cursorIndexOfIsStreaming = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isStreaming");
         int _cursorIndexOfQuoteMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quoteMsgId");
         int _cursorIndexOfQuoteMsgType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quoteMsgType");
         int _cursorIndexOfQuoteMsgSubtype = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quoteMsgSubtype");
         int _cursorIndexOfQuoteSnapshot = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quoteSnapshot");
         int _cursorIndexOfQuoteSender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quoteSender");
         int _cursorIndexOfIsQuoteDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isQuoteDeleted");
         int _cursorIndexOfMentionCharacterIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mentionCharacterIds");
         int _cursorIndexOfAiBatchId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aiBatchId");
         int _cursorIndexOfAiBatchIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aiBatchIndex");
         int _cursorIndexOfAiBatchTotal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aiBatchTotal");
         int _cursorIndexOfIsSummarized = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSummarized");
         int _cursorIndexOfExtraType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extraType");
         int _cursorIndexOfDelayBeforeDisplay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "delayBeforeDisplay");
         int _cursorIndexOfFailReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "failReason");
         int _cursorIndexOfTotalMsgCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalMsgCount");
         int _cursorIndexOfReplyCharacterIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "replyCharacterIds");
         int _cursorIndexOfDislikeReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dislikeReason");
         int _cursorIndexOfDynamicId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dynamicId");
         int _cursorIndexOfStrReqMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "strReqMsgId");
         int _cursorIndexOfStrLocalMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "strLocalMsgId");
         int _cursorIndexOfLocalStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localStatus");
         int _cursorIndexOfShowAiUpvote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showAiUpvote");
         // Stays empty when no cursor row is found, the session is null, the limit is zero, or
         // nothing older exists.
         ArrayList<ChatMessageEntity> _result = new ArrayList<>();

         // Each step yields one row in the query's newest-first order, and the list keeps that
         // order.
         while (_stmt.step()) {
            // Columns read without an isNull check are treated as non-null. Nullable columns are
            // checked first so that SQL NULL becomes Java null rather than a number.
            long id = _stmt.getLong(_cursorIndexOfId);
            long loginUid = _stmt.getLong(_cursorIndexOfLoginUid);
            Long requestId = _stmt.isNull(_cursorIndexOfRequestId) ? null : Long.valueOf(_stmt.getLong(_cursorIndexOfRequestId));
            Long rowMsgId = _stmt.isNull(_cursorIndexOfMsgId) ? null : Long.valueOf(_stmt.getLong(_cursorIndexOfMsgId));
            String rowStrMsgId = _stmt.isNull(_cursorIndexOfStrMsgId) ? null : _stmt.getText(_cursorIndexOfStrMsgId);
            Long rowLocalMsgId = _stmt.isNull(_cursorIndexOfLocalMsgId) ? null : Long.valueOf(_stmt.getLong(_cursorIndexOfLocalMsgId));
            long userId = _stmt.getLong(_cursorIndexOfUserId);
            long characterId = _stmt.getLong(_cursorIndexOfCharacterId);
            String rowSessionId = _stmt.isNull(_cursorIndexOfSessionId) ? null : _stmt.getText(_cursorIndexOfSessionId);
            String content = _stmt.isNull(_cursorIndexOfContent) ? null : _stmt.getText(_cursorIndexOfContent);
            long sendTime = _stmt.getLong(_cursorIndexOfSendTime);
            Long createTime;
            if (_stmt.isNull(_cursorIndexOfCreateTime)) {
               createTime = null;
            } else {
               createTime = _stmt.getLong(_cursorIndexOfCreateTime);
            }

            // Booleans are stored as integers; any nonzero value reads as true.
            boolean isRead = (int)_stmt.getLong(_cursorIndexOfIsRead) != 0;
            Long readAt = _stmt.isNull(_cursorIndexOfReadAt) ? null : Long.valueOf(_stmt.getLong(_cursorIndexOfReadAt));
            boolean upvote = (int)_stmt.getLong(_cursorIndexOfUpvote) != 0;
            boolean respond = (int)_stmt.getLong(_cursorIndexOfRespond) != 0;
            // Integer columns are read as long and narrowed with an int cast, which keeps only the
            // low 32 bits.
            int msgType = (int)_stmt.getLong(_cursorIndexOfMsgType);
            int msgSubtype = (int)_stmt.getLong(_cursorIndexOfMsgSubtype);
            int direct = (int)_stmt.getLong(_cursorIndexOfDirect);
            int senderType = (int)_stmt.getLong(_cursorIndexOfSenderType);
            Long senderId = _stmt.isNull(_cursorIndexOfSenderId) ? null : Long.valueOf(_stmt.getLong(_cursorIndexOfSenderId));
            String senderName = _stmt.isNull(_cursorIndexOfSenderName) ? null : _stmt.getText(_cursorIndexOfSenderName);
            Long relationId;
            if (_stmt.isNull(_cursorIndexOfRelationId)) {
               relationId = null;
            } else {
               relationId = _stmt.getLong(_cursorIndexOfRelationId);
            }

            int status = (int)_stmt.getLong(_cursorIndexOfStatus);
            int isStreaming = (int)_stmt.getLong(_cursorIndexOfIsStreaming);
            Long quoteMsgId = _stmt.isNull(_cursorIndexOfQuoteMsgId) ? null : Long.valueOf(_stmt.getLong(_cursorIndexOfQuoteMsgId));
            Integer quoteMsgType;
            if (_stmt.isNull(_cursorIndexOfQuoteMsgType)) {
               quoteMsgType = null;
            } else {
               quoteMsgType = (int)_stmt.getLong(_cursorIndexOfQuoteMsgType);
            }

            Integer quoteMsgSubtype;
            if (_stmt.isNull(_cursorIndexOfQuoteMsgSubtype)) {
               quoteMsgSubtype = null;
            } else {
               quoteMsgSubtype = (int)_stmt.getLong(_cursorIndexOfQuoteMsgSubtype);
            }

            String quoteSnapshot = _stmt.isNull(_cursorIndexOfQuoteSnapshot) ? null : _stmt.getText(_cursorIndexOfQuoteSnapshot);
            String quoteSender = _stmt.isNull(_cursorIndexOfQuoteSender) ? null : _stmt.getText(_cursorIndexOfQuoteSender);
            Integer isQuoteDeletedValue;
            if (_stmt.isNull(_cursorIndexOfIsQuoteDeleted)) {
               isQuoteDeletedValue = null;
            } else {
               isQuoteDeletedValue = (int)_stmt.getLong(_cursorIndexOfIsQuoteDeleted);
            }

            // Nullable flag columns keep three states: null stays null, and any other value maps
            // to true when nonzero.
            Boolean isQuoteDeleted = isQuoteDeletedValue == null ? null : Boolean.valueOf(isQuoteDeletedValue.intValue() != 0);
            String mentionCharacterIds = _stmt.isNull(_cursorIndexOfMentionCharacterIds) ? null : _stmt.getText(_cursorIndexOfMentionCharacterIds);
            Long aiBatchId = _stmt.isNull(_cursorIndexOfAiBatchId) ? null : Long.valueOf(_stmt.getLong(_cursorIndexOfAiBatchId));
            Integer aiBatchIndex;
            if (_stmt.isNull(_cursorIndexOfAiBatchIndex)) {
               aiBatchIndex = null;
            } else {
               aiBatchIndex = (int)_stmt.getLong(_cursorIndexOfAiBatchIndex);
            }

            Integer aiBatchTotal;
            if (_stmt.isNull(_cursorIndexOfAiBatchTotal)) {
               aiBatchTotal = null;
            } else {
               aiBatchTotal = (int)_stmt.getLong(_cursorIndexOfAiBatchTotal);
            }

            Integer isSummarizedValue;
            if (_stmt.isNull(_cursorIndexOfIsSummarized)) {
               isSummarizedValue = null;
            } else {
               isSummarizedValue = (int)_stmt.getLong(_cursorIndexOfIsSummarized);
            }

            Boolean isSummarized = isSummarizedValue == null ? null : Boolean.valueOf(isSummarizedValue.intValue() != 0);
            Integer extraType;
            if (_stmt.isNull(_cursorIndexOfExtraType)) {
               extraType = null;
            } else {
               extraType = (int)_stmt.getLong(_cursorIndexOfExtraType);
            }

            Long delayBeforeDisplay = _stmt.isNull(_cursorIndexOfDelayBeforeDisplay) ? null : Long.valueOf(_stmt.getLong(_cursorIndexOfDelayBeforeDisplay));
            String failReason = _stmt.isNull(_cursorIndexOfFailReason) ? null : _stmt.getText(_cursorIndexOfFailReason);
            Integer totalMsgCount;
            if (_stmt.isNull(_cursorIndexOfTotalMsgCount)) {
               totalMsgCount = null;
            } else {
               totalMsgCount = (int)_stmt.getLong(_cursorIndexOfTotalMsgCount);
            }

            String replyCharacterIds = _stmt.isNull(_cursorIndexOfReplyCharacterIds) ? null : _stmt.getText(_cursorIndexOfReplyCharacterIds);
            String dislikeReason = _stmt.isNull(_cursorIndexOfDislikeReason) ? null : _stmt.getText(_cursorIndexOfDislikeReason);
            String dynamicId = _stmt.isNull(_cursorIndexOfDynamicId) ? null : _stmt.getText(_cursorIndexOfDynamicId);
            String strReqMsgId = _stmt.isNull(_cursorIndexOfStrReqMsgId) ? null : _stmt.getText(_cursorIndexOfStrReqMsgId);
            String strLocalMsgId = null;
            if (!_stmt.isNull(_cursorIndexOfStrLocalMsgId)) {
               strLocalMsgId = _stmt.getText(_cursorIndexOfStrLocalMsgId);
            }

            int localStatus = (int)_stmt.getLong(_cursorIndexOfLocalStatus);
            boolean showAiUpvote = (int)_stmt.getLong(_cursorIndexOfShowAiUpvote) != 0;
            // Arguments are positional and follow the entity constructor's order. Adding or moving
            // a column means changing this call and the index lookups together.
            _result.add(new ChatMessageEntity(id, loginUid, requestId, rowMsgId, rowStrMsgId, rowLocalMsgId, userId, characterId,
                    rowSessionId, content, sendTime, createTime, isRead, readAt, upvote, respond, msgType, msgSubtype, direct,
                    senderType, senderId, senderName, relationId, status, isStreaming, quoteMsgId, quoteMsgType,
                    quoteMsgSubtype, quoteSnapshot, quoteSender, isQuoteDeleted, mentionCharacterIds, aiBatchId,
                    aiBatchIndex, aiBatchTotal, isSummarized, extraType, delayBeforeDisplay, failReason, totalMsgCount,
                    replyCharacterIds, dislikeReason, dynamicId, strReqMsgId, strLocalMsgId, localStatus, showAiUpvote));
         }

         // Returned as Object to satisfy the raw Function1; its runtime type is ArrayList of
         // ChatMessageEntity.
         return _result;
      } finally {
         // Closes the statement whether mapping finishes or throws; the connection is left open
         // for whoever supplied it.
         _stmt.close();
      }
   }
}
