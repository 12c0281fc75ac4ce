/*
 * Runs one of three SQL operations against the chat_messages table on the connection handed to
 * invoke, with the kind field choosing the operation. Kind 0 updates one message's content and
 * returns the changed-row count. Kind 1 lists a session's messages from a cursor message onward,
 * newest first. Any other kind returns a single matching message or null. The two long fields and
 * the string field carry the bind values, and each query gives them different columns. Each branch
 * prepares, binds, steps, maps rows into ChatMessageEntity and closes its statement in a finally
 * block, and every Throwable leaves invoke unchanged.
 */
package com.calnonia.yuliyuli.data.db.dao;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;

import com.calnonia.yuliyuli.data.db.entity.ChatMessageEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

// kind 0: update content by msgId, 1: messages from a cursor message on, otherwise: find one message by its ids
public final class ChatMessageQuery2 implements Function1 {
   /**
    * Bound as msgId by the update, as the cursor message's msgId by the cursor query, and as
    * loginUid by the single-message lookup, so its role depends on kind.
    */
   public final long ownerUid;

   /**
    * Bound as the new content by the update, as sessionId in both places of the cursor query, and
    * as strMsgId by the lookup; null is bound as SQL NULL in every case.
    */
   public final String text;

   /**
    * Bound as loginUid by the update and as localMsgId by the cursor query and the lookup.
    */
   public final long localId;

   /**
    * Selects the branch in invoke: 0 and 1 have their own cases, and every other value, including
    * the 2 set by the three-argument constructor, runs the single-message lookup.
    */
   public final int kind;

   /**
    * Takes kind first and then the string before the two longs; any kind other than 0 or 1 behaves
    * like the lookup.
    */
   public ChatMessageQuery2(int kind, String text, long ownerUid, long localId) {
      this.kind = kind;
      this.text = text;
      this.ownerUid = ownerUid;
      this.localId = localId;
   }

   /**
    * Fixes kind to 2 so invoke reaches its default branch; note the argument order differs from
    * the other constructor, with the two longs before the string.
    */
   public ChatMessageQuery2(long ownerUid, long localId, String text) {
      this.kind = 2;
      this.ownerUid = ownerUid;
      this.text = text;
      this.localId = localId;
   }

   /**
    * Expects a SQLiteConnection as its single argument; anything else fails the cast inside the
    * try and is rethrown as the ClassCastException itself. The return type is Object, so callers
    * must cast: an Integer for kind 0, a List for kind 1, and a ChatMessageEntity or null
    * otherwise.
    */
   @Override
   public final Object invoke(Object connectionObject) {
      final SQLiteConnection connection;
      String text;
      long ownerUid;
      SQLiteStatement findStatement;
      long localId;
      SQLiteStatement updateStatement;
      // Checked exceptions from the statement are passed on unchanged
      try {
         // All fields are final, so the same instance always takes the same branch with the same
         // bind values on every call.
         switch(this.kind) {
         case 0:
            connection = (SQLiteConnection)connectionObject;
            ownerUid = this.ownerUid;
            localId = this.localId;
            // Placeholders are numbered by position: 1 is content, 2 is msgId, 3 is loginUid, so
            // the binds below must follow that order.
            updateStatement = connection.prepare("UPDATE chat_messages SET content = ? WHERE msgId = ? AND loginUid = ?");

            Object result;
            try {
               // A null text binds SQL NULL, which clears the content column rather than skipping
               // the update.
               text = this.text;
               if (text == null) {
                  updateStatement.bindNull(1);
               } else {
                  updateStatement.bindText(1, text);
               }

               // ownerUid goes to placeholder 2, so it is matched against msgId here, not against
               // loginUid.
               updateStatement.bindLong(2, ownerUid);
               // localId goes to placeholder 3 and restricts the update to rows of that loginUid;
               // if no row has both values, nothing changes and the result is 0.
               updateStatement.bindLong(3, localId);
               // The UPDATE returns no rows, so the boolean from step is ignored; running it is
               // all that matters here.
               updateStatement.step();
               // Reads the row count from the same connection after step, so it reflects this
               // UPDATE; it is boxed into the Object result.
               result = SQLiteConnectionUtil.getTotalChangedRows(connection);
            } finally {
               // Closing in finally releases the statement even when a bind or step throws, before
               // the exception reaches the outer catch.
               updateStatement.close();
            }

            return result;
         case 1:
            // The cursor query lives in its own method, whose checked Exception is caught by the
            // surrounding try like any other failure.
            return this.queryMessagesAfterCursor(connectionObject);
         default:
            connection = (SQLiteConnection)connectionObject;
            ownerUid = this.ownerUid;
            localId = this.localId;
            // Candidates must belong to the bound loginUid and match either strMsgId (only when
            // the bound string is non-null) or localMsgId (only when it is positive). The CASE
            // ranks a strMsgId match ahead of a localMsgId match, and LIMIT 1 keeps the best one.
            // Example: text "abc", localId 7, row A with strMsgId "abc" and row B with localMsgId
            // 7: A gets rank 0 and B rank 1, so A is returned.
            findStatement = connection.prepare("\n        SELECT * FROM chat_messages\n        WHERE loginUid = ?\n            AND (\n                (strMsgId = ? AND ? IS NOT NULL)\n                OR (localMsgId = ? AND localMsgId > 0)\n            )\n        ORDER BY CASE\n            WHEN strMsgId = ? AND ? IS NOT NULL THEN 0\n            ELSE 1\n        END\n        LIMIT 1\n    ");

            ChatMessageEntity found;
            try {
               // Placeholder 1 is loginUid, so ownerUid scopes the lookup to one login here.
               findStatement.bindLong(1, ownerUid);
               text = this.text;
               // Placeholders 2, 3, 5 and 6 all receive the same string, because each ? in the SQL
               // is a separate parameter even when it carries the same value.
               if (text == null) {
                  findStatement.bindNull(2);
               } else {
                  findStatement.bindText(2, text);
               }

               // When text is null, "? IS NOT NULL" is false, so only the localMsgId branch can
               // match; with a null text and a localId of zero or less, nothing matches and the
               // lookup returns null.
               if (text == null) {
                  findStatement.bindNull(3);
               } else {
                  findStatement.bindText(3, text);
               }

               // Placeholder 4 is localMsgId; the "localMsgId > 0" guard in the SQL means a zero
               // or negative localId never matches by this route.
               findStatement.bindLong(4, localId);
               if (text == null) {
                  findStatement.bindNull(5);
               } else {
                  findStatement.bindText(5, text);
               }

               if (text == null) {
                  findStatement.bindNull(6);
               } else {
                  findStatement.bindText(6, text);
               }

               // Column positions are resolved once by name before stepping, so a change to SELECT
               // * column order does not break mapping. A missing column makes the lookup throw
               // instead of reading the wrong data.
               int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "id");
               int _columnIndexOfLoginUid = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "loginUid");
               int _columnIndexOfRequestId = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "requestId");
               int _columnIndexOfMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "msgId");
               int _columnIndexOfStrMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "strMsgId");
               int _columnIndexOfLocalMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "localMsgId");
               int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "userId");
               int _columnIndexOfCharacterId = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "characterId");
               int _columnIndexOfSessionId = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "sessionId");
               int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "content");
               int _columnIndexOfSendTime = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "sendTime");
               int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "createTime");
               int _columnIndexOfIsRead = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "isRead");
               int _columnIndexOfReadAt = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "readAt");
               int _columnIndexOfUpvote = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "upvote");
               int _columnIndexOfRespond = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "respond");
               int _columnIndexOfMsgType = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "msgType");
               int _columnIndexOfMsgSubtype = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "msgSubtype");
               int _columnIndexOfDirect = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "direct");
               int _columnIndexOfSenderType = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "senderType");
               int _columnIndexOfSenderId = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "senderId");
               int _columnIndexOfSenderName = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "senderName");
               int _columnIndexOfRelationId = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "relationId");
               int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "status");
               int _columnIndexOfIsStreaming = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "isStreaming");
               int _columnIndexOfQuoteMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "quoteMsgId");
               int _columnIndexOfQuoteMsgType = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "quoteMsgType");
               int _columnIndexOfQuoteMsgSubtype = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "quoteMsgSubtype");
               int _columnIndexOfQuoteSnapshot = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "quoteSnapshot");
               int _columnIndexOfQuoteSender = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "quoteSender");
               int _columnIndexOfIsQuoteDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "isQuoteDeleted");
               int _columnIndexOfMentionCharacterIds = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "mentionCharacterIds");
               int _columnIndexOfAiBatchId = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "aiBatchId");
               int _columnIndexOfAiBatchIndex = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "aiBatchIndex");
               int _columnIndexOfAiBatchTotal = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "aiBatchTotal");
               int _columnIndexOfIsSummarized = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "isSummarized");
               int _columnIndexOfExtraType = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "extraType");
               int _columnIndexOfDelayBeforeDisplay = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "delayBeforeDisplay");
               int _columnIndexOfFailReason = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "failReason");
               int _columnIndexOfTotalMsgCount = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "totalMsgCount");
               int _columnIndexOfReplyCharacterIds = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "replyCharacterIds");
               int _columnIndexOfDislikeReason = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "dislikeReason");
               int _columnIndexOfDynamicId = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "dynamicId");
               int _columnIndexOfStrReqMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "strReqMsgId");
               int _columnIndexOfStrLocalMsgId = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "strLocalMsgId");
               int _columnIndexOfLocalStatus = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "localStatus");
               int _columnIndexOfShowAiUpvote = SQLiteStatementUtil.getColumnIndexOrThrow(findStatement, "showAiUpvote");
               // LIMIT 1 means at most one row, so a single step decides between a found entity
               // and null.
               if (findStatement.step()) {
                  // Columns read without an isNull check map to primitives; SQLite reports a
                  // stored NULL as 0 through getLong.
                  long _tmpId = findStatement.getLong(_columnIndexOfId);
                  long _tmpLoginUid = findStatement.getLong(_columnIndexOfLoginUid);
                  Long _tmpRequestId;
                  // Nullable columns check isNull first so that SQL NULL becomes a Java null
                  // instead of the 0 that getLong would give.
                  if (findStatement.isNull(_columnIndexOfRequestId)) {
                     _tmpRequestId = null;
                  } else {
                     _tmpRequestId = findStatement.getLong(_columnIndexOfRequestId);
                  }

                  Long _tmpMsgId;
                  if (findStatement.isNull(_columnIndexOfMsgId)) {
                     _tmpMsgId = null;
                  } else {
                     _tmpMsgId = findStatement.getLong(_columnIndexOfMsgId);
                  }

                  String _tmpStrMsgId;
                  if (findStatement.isNull(_columnIndexOfStrMsgId)) {
                     _tmpStrMsgId = null;
                  } else {
                     _tmpStrMsgId = findStatement.getText(_columnIndexOfStrMsgId);
                  }

                  Long _tmpLocalMsgId;
                  if (findStatement.isNull(_columnIndexOfLocalMsgId)) {
                     _tmpLocalMsgId = null;
                  } else {
                     _tmpLocalMsgId = findStatement.getLong(_columnIndexOfLocalMsgId);
                  }

                  long _tmpUserId = findStatement.getLong(_columnIndexOfUserId);
                  long _tmpCharacterId = findStatement.getLong(_columnIndexOfCharacterId);
                  String _tmpSessionId;
                  if (findStatement.isNull(_columnIndexOfSessionId)) {
                     _tmpSessionId = null;
                  } else {
                     _tmpSessionId = findStatement.getText(_columnIndexOfSessionId);
                  }

                  String _tmpContent;
                  if (findStatement.isNull(_columnIndexOfContent)) {
                     _tmpContent = null;
                  } else {
                     _tmpContent = findStatement.getText(_columnIndexOfContent);
                  }

                  // sendTime is read as a primitive while createTime stays nullable; the cursor
                  // query depends on this pairing by treating a sendTime of 0 as unset.
                  long _tmpSendTime = findStatement.getLong(_columnIndexOfSendTime);
                  Long _tmpCreateTime;
                  if (findStatement.isNull(_columnIndexOfCreateTime)) {
                     _tmpCreateTime = null;
                  } else {
                     _tmpCreateTime = findStatement.getLong(_columnIndexOfCreateTime);
                  }

                  boolean _tmpIsRead;
                  // Boolean columns are stored as integers: any non-zero value reads as true and 0
                  // as false.
                  if ((int)findStatement.getLong(_columnIndexOfIsRead) != 0) {
                     _tmpIsRead = true;
                  } else {
                     _tmpIsRead = false;
                  }

                  Long _tmpReadAt;
                  if (findStatement.isNull(_columnIndexOfReadAt)) {
                     _tmpReadAt = null;
                  } else {
                     _tmpReadAt = findStatement.getLong(_columnIndexOfReadAt);
                  }

                  boolean _tmpUpvote;
                  if ((int)findStatement.getLong(_columnIndexOfUpvote) != 0) {
                     _tmpUpvote = true;
                  } else {
                     _tmpUpvote = false;
                  }

                  boolean _tmpRespond;
                  if ((int)findStatement.getLong(_columnIndexOfRespond) != 0) {
                     _tmpRespond = true;
                  } else {
                     _tmpRespond = false;
                  }

                  // Integer-typed columns come through getLong and are narrowed to int.
                  int _tmpMsgType = (int)findStatement.getLong(_columnIndexOfMsgType);
                  int _tmpMsgSubtype = (int)findStatement.getLong(_columnIndexOfMsgSubtype);
                  int _tmpDirect = (int)findStatement.getLong(_columnIndexOfDirect);
                  int _tmpSenderType = (int)findStatement.getLong(_columnIndexOfSenderType);
                  Long _tmpSenderId;
                  if (findStatement.isNull(_columnIndexOfSenderId)) {
                     _tmpSenderId = null;
                  } else {
                     _tmpSenderId = findStatement.getLong(_columnIndexOfSenderId);
                  }

                  String _tmpSenderName;
                  if (findStatement.isNull(_columnIndexOfSenderName)) {
                     _tmpSenderName = null;
                  } else {
                     _tmpSenderName = findStatement.getText(_columnIndexOfSenderName);
                  }

                  Long _tmpRelationId;
                  if (findStatement.isNull(_columnIndexOfRelationId)) {
                     _tmpRelationId = null;
                  } else {
                     _tmpRelationId = findStatement.getLong(_columnIndexOfRelationId);
                  }

                  int _tmpStatus = (int)findStatement.getLong(_columnIndexOfStatus);
                  int _tmpIsStreaming = (int)findStatement.getLong(_columnIndexOfIsStreaming);
                  Long _tmpQuoteMsgId;
                  if (findStatement.isNull(_columnIndexOfQuoteMsgId)) {
                     _tmpQuoteMsgId = null;
                  } else {
                     _tmpQuoteMsgId = findStatement.getLong(_columnIndexOfQuoteMsgId);
                  }

                  Integer _tmpQuoteMsgType;
                  if (findStatement.isNull(_columnIndexOfQuoteMsgType)) {
                     _tmpQuoteMsgType = null;
                  } else {
                     _tmpQuoteMsgType = (int)findStatement.getLong(_columnIndexOfQuoteMsgType);
                  }

                  Integer _tmpQuoteMsgSubtype;
                  if (findStatement.isNull(_columnIndexOfQuoteMsgSubtype)) {
                     _tmpQuoteMsgSubtype = null;
                  } else {
                     _tmpQuoteMsgSubtype = (int)findStatement.getLong(_columnIndexOfQuoteMsgSubtype);
                  }

                  String _tmpQuoteSnapshot;
                  if (findStatement.isNull(_columnIndexOfQuoteSnapshot)) {
                     _tmpQuoteSnapshot = null;
                  } else {
                     _tmpQuoteSnapshot = findStatement.getText(_columnIndexOfQuoteSnapshot);
                  }

                  String _tmpQuoteSender;
                  if (findStatement.isNull(_columnIndexOfQuoteSender)) {
                     _tmpQuoteSender = null;
                  } else {
                     _tmpQuoteSender = findStatement.getText(_columnIndexOfQuoteSender);
                  }

                  // isQuoteDeleted is a nullable boolean, so it is read in two steps: first to a
                  // nullable Integer, then to a Boolean that stays null when the column is NULL.
                  Integer _tmp;
                  if (findStatement.isNull(_columnIndexOfIsQuoteDeleted)) {
                     _tmp = null;
                  } else {
                     _tmp = (int)findStatement.getLong(_columnIndexOfIsQuoteDeleted);
                  }

                  // A stored 0 gives false and any other value gives true; only a SQL NULL gives
                  // null.
                  Boolean _tmpIsQuoteDeleted;
                  if (_tmp == null) {
                     _tmpIsQuoteDeleted = null;
                  } else {
                     boolean quoteDeletedFlag;
                     if (_tmp != 0) {
                        quoteDeletedFlag = true;
                     } else {
                        quoteDeletedFlag = false;
                     }

                     _tmpIsQuoteDeleted = quoteDeletedFlag;
                  }

                  String _tmpMentionCharacterIds;
                  if (findStatement.isNull(_columnIndexOfMentionCharacterIds)) {
                     _tmpMentionCharacterIds = null;
                  } else {
                     _tmpMentionCharacterIds = findStatement.getText(_columnIndexOfMentionCharacterIds);
                  }

                  Long _tmpAiBatchId;
                  if (findStatement.isNull(_columnIndexOfAiBatchId)) {
                     _tmpAiBatchId = null;
                  } else {
                     _tmpAiBatchId = findStatement.getLong(_columnIndexOfAiBatchId);
                  }

                  Integer _tmpAiBatchIndex;
                  if (findStatement.isNull(_columnIndexOfAiBatchIndex)) {
                     _tmpAiBatchIndex = null;
                  } else {
                     _tmpAiBatchIndex = (int)findStatement.getLong(_columnIndexOfAiBatchIndex);
                  }

                  Integer _tmpAiBatchTotal;
                  if (findStatement.isNull(_columnIndexOfAiBatchTotal)) {
                     _tmpAiBatchTotal = null;
                  } else {
                     _tmpAiBatchTotal = (int)findStatement.getLong(_columnIndexOfAiBatchTotal);
                  }

                  // isSummarized follows the same two-step nullable-boolean mapping as
                  // isQuoteDeleted.
                  Integer _tmp_1;
                  if (findStatement.isNull(_columnIndexOfIsSummarized)) {
                     _tmp_1 = null;
                  } else {
                     _tmp_1 = (int)findStatement.getLong(_columnIndexOfIsSummarized);
                  }

                  Boolean _tmpIsSummarized;
                  if (_tmp_1 == null) {
                     _tmpIsSummarized = null;
                  } else {
                     boolean summarizedFlag;
                     if (_tmp_1 != 0) {
                        summarizedFlag = true;
                     } else {
                        summarizedFlag = false;
                     }

                     _tmpIsSummarized = summarizedFlag;
                  }

                  Integer _tmpExtraType;
                  if (findStatement.isNull(_columnIndexOfExtraType)) {
                     _tmpExtraType = null;
                  } else {
                     _tmpExtraType = (int)findStatement.getLong(_columnIndexOfExtraType);
                  }

                  Long _tmpDelayBeforeDisplay;
                  if (findStatement.isNull(_columnIndexOfDelayBeforeDisplay)) {
                     _tmpDelayBeforeDisplay = null;
                  } else {
                     _tmpDelayBeforeDisplay = findStatement.getLong(_columnIndexOfDelayBeforeDisplay);
                  }

                  String _tmpFailReason;
                  if (findStatement.isNull(_columnIndexOfFailReason)) {
                     _tmpFailReason = null;
                  } else {
                     _tmpFailReason = findStatement.getText(_columnIndexOfFailReason);
                  }

                  Integer _tmpTotalMsgCount;
                  if (findStatement.isNull(_columnIndexOfTotalMsgCount)) {
                     _tmpTotalMsgCount = null;
                  } else {
                     _tmpTotalMsgCount = (int)findStatement.getLong(_columnIndexOfTotalMsgCount);
                  }

                  String _tmpReplyCharacterIds;
                  if (findStatement.isNull(_columnIndexOfReplyCharacterIds)) {
                     _tmpReplyCharacterIds = null;
                  } else {
                     _tmpReplyCharacterIds = findStatement.getText(_columnIndexOfReplyCharacterIds);
                  }

                  String _tmpDislikeReason;
                  if (findStatement.isNull(_columnIndexOfDislikeReason)) {
                     _tmpDislikeReason = null;
                  } else {
                     _tmpDislikeReason = findStatement.getText(_columnIndexOfDislikeReason);
                  }

                  String _tmpDynamicId;
                  if (findStatement.isNull(_columnIndexOfDynamicId)) {
                     _tmpDynamicId = null;
                  } else {
                     _tmpDynamicId = findStatement.getText(_columnIndexOfDynamicId);
                  }

                  String _tmpStrReqMsgId;
                  if (findStatement.isNull(_columnIndexOfStrReqMsgId)) {
                     _tmpStrReqMsgId = null;
                  } else {
                     _tmpStrReqMsgId = findStatement.getText(_columnIndexOfStrReqMsgId);
                  }

                  String _tmpStrLocalMsgId;
                  if (findStatement.isNull(_columnIndexOfStrLocalMsgId)) {
                     _tmpStrLocalMsgId = null;
                  } else {
                     _tmpStrLocalMsgId = findStatement.getText(_columnIndexOfStrLocalMsgId);
                  }

                  // localStatus and showAiUpvote are the last two columns and are read as
                  // primitives, with no null check.
                  int _tmpLocalStatus = (int)findStatement.getLong(_columnIndexOfLocalStatus);
                  boolean _tmpShowAiUpvote;
                  if ((int)findStatement.getLong(_columnIndexOfShowAiUpvote) != 0) {
                     _tmpShowAiUpvote = true;
                  } else {
                     _tmpShowAiUpvote = false;
                  }

                  // The 47 arguments are positional and must match the ChatMessageEntity
                  // constructor order exactly. Swapping two values of the same type would still
                  // compile but would fill the wrong fields.
                  found = new ChatMessageEntity(_tmpId, _tmpLoginUid, _tmpRequestId, _tmpMsgId, _tmpStrMsgId, _tmpLocalMsgId, _tmpUserId, _tmpCharacterId, _tmpSessionId, _tmpContent, _tmpSendTime, _tmpCreateTime, _tmpIsRead, _tmpReadAt, _tmpUpvote, _tmpRespond, _tmpMsgType, _tmpMsgSubtype, _tmpDirect, _tmpSenderType, _tmpSenderId, _tmpSenderName, _tmpRelationId, _tmpStatus, _tmpIsStreaming, _tmpQuoteMsgId, _tmpQuoteMsgType, _tmpQuoteMsgSubtype, _tmpQuoteSnapshot, _tmpQuoteSender, _tmpIsQuoteDeleted, _tmpMentionCharacterIds, _tmpAiBatchId, _tmpAiBatchIndex, _tmpAiBatchTotal, _tmpIsSummarized, _tmpExtraType, _tmpDelayBeforeDisplay, _tmpFailReason, _tmpTotalMsgCount, _tmpReplyCharacterIds, _tmpDislikeReason, _tmpDynamicId, _tmpStrReqMsgId, _tmpStrLocalMsgId, _tmpLocalStatus, _tmpShowAiUpvote);
               } else {
                  // No row matched, so the lookup returns null instead of throwing.
                  found = null;
               }
            } finally {
               // The statement is closed before returning, whether or not a row was found.
               findStatement.close();
            }

            return found;
         }
      } catch (Throwable thrown) {
         // sneakyThrow never returns. The throw keyword only lets the compiler treat the catch as
         // ending the method, and the original Throwable propagates with its own type.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Returns the messages of one session whose ordering key is at or after a cursor message,
    * sorted newest first. The key is (time, batch index, msgId), where time is sendTime, or
    * createTime when sendTime is 0. If no cursor message matches, the cross join has no rows and
    * the list is empty.
    */
   private final Object queryMessagesAfterCursor(Object connectionObject) throws Exception {
      // Example: a cursor with sendTime 0, createTime 1000 and a NULL aiBatchIndex gives
      // cursorTime 1000 and cursorBatch -1. A row with sendTime 1000 and aiBatchIndex 2 qualifies
      // because 2 > -1, while a row with sendTime 999 does not. The third OR branch uses >=, so
      // the cursor message itself is included. When the cursor was found only by localMsgId and
      // its msgId is NULL or not positive, that branch fails, so ties on time and batch, including
      // the cursor itself, drop out.
      SQLiteStatement _stmt = ((SQLiteConnection)connectionObject).prepare("\n        SELECT m.* FROM chat_messages m\n        CROSS JOIN (\n            SELECT\n                COALESCE(NULLIF(sendTime, 0), createTime, 0) AS cursorTime,\n                COALESCE(aiBatchIndex, -1) AS cursorBatch,\n                msgId AS cursorMsgId\n            FROM chat_messages\n            WHERE sessionId = ? AND (\n                (msgId = ? AND msgId > 0) OR\n                (localMsgId = ? AND localMsgId > 0)\n            )\n            LIMIT 1\n        ) c\n        WHERE m.sessionId = ? AND (\n            COALESCE(NULLIF(m.sendTime, 0), m.createTime, 0) > c.cursorTime\n            OR (COALESCE(NULLIF(m.sendTime, 0), m.createTime, 0) = c.cursorTime\n                AND COALESCE(m.aiBatchIndex, -1) > c.cursorBatch)\n            OR (COALESCE(NULLIF(m.sendTime, 0), m.createTime, 0) = c.cursorTime\n                AND COALESCE(m.aiBatchIndex, -1) = c.cursorBatch\n                AND m.msgId >= c.cursorMsgId AND c.cursorMsgId > 0)\n        )\n        ORDER BY COALESCE(NULLIF(m.sendTime, 0), m.createTime, 0) DESC,\n                 COALESCE(m.aiBatchIndex, -1) DESC,\n                 m.msgId DESC\n    ");

      List messages;
      try {
         // Placeholder 1 is the subquery's sessionId, so text restricts which session the cursor
         // message can come from.
         String text = this.text;
         if (text == null) {
            _stmt.bindNull(1);
         } else {
            _stmt.bindText(1, text);
         }

         // ownerUid is matched against msgId of the cursor message; the "msgId > 0" guard means a
         // zero or negative value can only find the cursor through localMsgId.
         _stmt.bindLong(2, this.ownerUid);
         // localId is matched against localMsgId of the cursor message, again only when positive.
         _stmt.bindLong(3, this.localId);
         // The same session string fills placeholder 4 in the outer WHERE, so results come only
         // from the session the cursor was looked up in.
         text = this.text;
         if (text == null) {
            _stmt.bindNull(4);
         } else {
            _stmt.bindText(4, text);
         }

         // Positions are looked up once before the loop and reused for every row; the names must
         // match the table's columns or the lookup throws.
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
         // Starts empty, so a query with no matching rows returns an empty list, not null.
         ArrayList _result = new ArrayList();

         // Each step advances one row; when step returns false, the collected list becomes the
         // result and the loop ends. This is the only assignment of messages, and the return after
         // the finally block depends on it.
         while(true) {
            if (!_stmt.step()) {
               messages = (List)_result;
               break;
            }

            // Each field is mapped the same way as in the single-message lookup: primitives read
            // directly, nullable columns checked with isNull first.
            long _tmpId = _stmt.getLong(_columnIndexOfId);
            long _tmpLoginUid = _stmt.getLong(_columnIndexOfLoginUid);
            Long _tmpRequestId;
            if (_stmt.isNull(_columnIndexOfRequestId)) {
               _tmpRequestId = null;
            } else {
               _tmpRequestId = _stmt.getLong(_columnIndexOfRequestId);
            }

            Long _tmpMsgId;
            if (_stmt.isNull(_columnIndexOfMsgId)) {
               _tmpMsgId = null;
            } else {
               _tmpMsgId = _stmt.getLong(_columnIndexOfMsgId);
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
               _tmpLocalMsgId = _stmt.getLong(_columnIndexOfLocalMsgId);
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
               _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
            }

            // One boolean local, boolValue, is reused for several columns, so each value must be
            // copied out before the next column overwrites it.
            boolean _tmpIsRead;
            boolean boolValue;
            boolValue = (int)_stmt.getLong(_columnIndexOfIsRead) != 0;
            _tmpIsRead = boolValue;
            Long _tmpReadAt;
            if (_stmt.isNull(_columnIndexOfReadAt)) {
               _tmpReadAt = null;
            } else {
               _tmpReadAt = _stmt.getLong(_columnIndexOfReadAt);
            }

            // The upvote value is copied into _tmpUpvote on the line after next, before the
            // respond value replaces it; reordering these lines would give both fields the respond
            // value.
            boolValue = (int)_stmt.getLong(_columnIndexOfUpvote) != 0;
            boolean _tmpRespond;
            boolean _tmpUpvote = boolValue;
            boolValue = (int)_stmt.getLong(_columnIndexOfRespond) != 0;
            _tmpRespond = boolValue;
            int _tmpMsgType = (int)_stmt.getLong(_columnIndexOfMsgType);
            int _tmpMsgSubtype = (int)_stmt.getLong(_columnIndexOfMsgSubtype);
            int _tmpDirect = (int)_stmt.getLong(_columnIndexOfDirect);
            int _tmpSenderType = (int)_stmt.getLong(_columnIndexOfSenderType);
            Long _tmpSenderId;
            if (_stmt.isNull(_columnIndexOfSenderId)) {
               _tmpSenderId = null;
            } else {
               _tmpSenderId = _stmt.getLong(_columnIndexOfSenderId);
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
               _tmpRelationId = _stmt.getLong(_columnIndexOfRelationId);
            }

            int _tmpStatus = (int)_stmt.getLong(_columnIndexOfStatus);
            int _tmpIsStreaming = (int)_stmt.getLong(_columnIndexOfIsStreaming);
            Long _tmpQuoteMsgId;
            if (_stmt.isNull(_columnIndexOfQuoteMsgId)) {
               _tmpQuoteMsgId = null;
            } else {
               _tmpQuoteMsgId = _stmt.getLong(_columnIndexOfQuoteMsgId);
            }

            Integer _tmpQuoteMsgType;
            if (_stmt.isNull(_columnIndexOfQuoteMsgType)) {
               _tmpQuoteMsgType = null;
            } else {
               _tmpQuoteMsgType = (int)_stmt.getLong(_columnIndexOfQuoteMsgType);
            }

            Integer _tmpQuoteMsgSubtype;
            if (_stmt.isNull(_columnIndexOfQuoteMsgSubtype)) {
               _tmpQuoteMsgSubtype = null;
            } else {
               _tmpQuoteMsgSubtype = (int)_stmt.getLong(_columnIndexOfQuoteMsgSubtype);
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

            Integer _tmp;
            if (_stmt.isNull(_columnIndexOfIsQuoteDeleted)) {
               _tmp = null;
            } else {
               _tmp = (int)_stmt.getLong(_columnIndexOfIsQuoteDeleted);
            }

            Boolean _tmpIsQuoteDeleted;
            if (_tmp == null) {
               _tmpIsQuoteDeleted = null;
            } else {
               // The nullable isQuoteDeleted result is taken from boolValue right away, since
               // boolValue is overwritten again further down.
               boolValue = _tmp != 0;
               _tmpIsQuoteDeleted = boolValue;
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
               _tmpAiBatchId = _stmt.getLong(_columnIndexOfAiBatchId);
            }

            Integer _tmpAiBatchIndex;
            if (_stmt.isNull(_columnIndexOfAiBatchIndex)) {
               _tmpAiBatchIndex = null;
            } else {
               _tmpAiBatchIndex = (int)_stmt.getLong(_columnIndexOfAiBatchIndex);
            }

            Integer _tmpAiBatchTotal;
            if (_stmt.isNull(_columnIndexOfAiBatchTotal)) {
               _tmpAiBatchTotal = null;
            } else {
               _tmpAiBatchTotal = (int)_stmt.getLong(_columnIndexOfAiBatchTotal);
            }

            Integer _tmp_1;
            if (_stmt.isNull(_columnIndexOfIsSummarized)) {
               _tmp_1 = null;
            } else {
               _tmp_1 = (int)_stmt.getLong(_columnIndexOfIsSummarized);
            }

            Boolean _tmpIsSummarized;
            if (_tmp_1 == null) {
               _tmpIsSummarized = null;
            } else {
               // The same copy-before-overwrite rule applies to isSummarized.
               boolValue = _tmp_1 != 0;
               _tmpIsSummarized = boolValue;
            }

            Integer _tmpExtraType;
            if (_stmt.isNull(_columnIndexOfExtraType)) {
               _tmpExtraType = null;
            } else {
               _tmpExtraType = (int)_stmt.getLong(_columnIndexOfExtraType);
            }

            Long _tmpDelayBeforeDisplay;
            if (_stmt.isNull(_columnIndexOfDelayBeforeDisplay)) {
               _tmpDelayBeforeDisplay = null;
            } else {
               _tmpDelayBeforeDisplay = _stmt.getLong(_columnIndexOfDelayBeforeDisplay);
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
               _tmpTotalMsgCount = (int)_stmt.getLong(_columnIndexOfTotalMsgCount);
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

            // localStatus comes through getLong as a primitive, so a stored NULL reads as 0.
            int _tmpLocalStatus = (int)_stmt.getLong(_columnIndexOfLocalStatus);
            // The last write to boolValue holds showAiUpvote and is passed directly as the final
            // constructor argument; any new read into boolValue between here and the add would
            // change that field.
            boolValue = (int)_stmt.getLong(_columnIndexOfShowAiUpvote) != 0;
            ((Collection)_result).add(new ChatMessageEntity(_tmpId, _tmpLoginUid, _tmpRequestId, _tmpMsgId, _tmpStrMsgId, _tmpLocalMsgId, _tmpUserId, _tmpCharacterId, _tmpSessionId, _tmpContent, _tmpSendTime, _tmpCreateTime, _tmpIsRead, _tmpReadAt, _tmpUpvote, _tmpRespond, _tmpMsgType, _tmpMsgSubtype, _tmpDirect, _tmpSenderType, _tmpSenderId, _tmpSenderName, _tmpRelationId, _tmpStatus, _tmpIsStreaming, _tmpQuoteMsgId, _tmpQuoteMsgType, _tmpQuoteMsgSubtype, _tmpQuoteSnapshot, _tmpQuoteSender, _tmpIsQuoteDeleted, _tmpMentionCharacterIds, _tmpAiBatchId, _tmpAiBatchIndex, _tmpAiBatchTotal, _tmpIsSummarized, _tmpExtraType, _tmpDelayBeforeDisplay, _tmpFailReason, _tmpTotalMsgCount, _tmpReplyCharacterIds, _tmpDislikeReason, _tmpDynamicId, _tmpStrReqMsgId, _tmpStrLocalMsgId, _tmpLocalStatus, boolValue));
         }
      } finally {
         // The statement is closed whether the loop finishes or a read throws partway through.
         _stmt.close();
      }

      // The rows keep the order from the SQL, newest key first; nothing is reordered in Java.
      return messages;
   }

   /**
    * At the call site T is inferred as RuntimeException, so invoke needs no throws clause. The
    * cast to T is unchecked and erased, so no runtime check happens, and any Throwable, checked or
    * not, is thrown as the same object.
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // This line always throws, so the declared RuntimeException return value is never produced.
      throw (T) thrown;
   }
}
