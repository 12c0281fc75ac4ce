/*
 * Deletes one session's non-streaming chat messages of a given extraType whose effective time is
 * at or before a cutoff. It runs a single DELETE on the connection passed to invoke and returns
 * Unit.
 */
package com.calnonia.yuliyuli.data.db.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class DeleteExpiredMessagesAction implements Function1 {
   public final String sessionId;
   public final int extraType;
   public final long cutoffTime;

   public DeleteExpiredMessagesAction(int extraType, String sessionId, long cutoffTime) {
      this.sessionId = sessionId;
      this.extraType = extraType;
      this.cutoffTime = cutoffTime;
   }

   @Override
   public final Object invoke(Object connectionObject) {
      int extraType = this.extraType;
      long cutoffTime = this.cutoffTime;
      // A sendTime of 0 counts as missing, so the row falls back to createTime and then to 0. For
      // example, sendTime 0, createTime 500 and cutoff 1000 give 500 <= 1000, and the row is
      // deleted.
      SQLiteStatement statement = ((SQLiteConnection)connectionObject).prepare("\n        DELETE FROM chat_messages\n        WHERE sessionId = ?\n            AND extraType = ?\n            AND isStreaming != 1\n            AND COALESCE(NULLIF(sendTime, 0), createTime, 0) <= ?\n    ");
      String sessionId = this.sessionId;

      try {
         // A null sessionId binds NULL, and sessionId = NULL is never true in SQL, so no row is
         // deleted.
         if (sessionId == null) {
            statement.bindNull(1);
         } else {
            statement.bindText(1, sessionId);
         }

         statement.bindLong(2, (long)extraType);
         statement.bindLong(3, cutoffTime);
         statement.step();
      } finally {
         statement.close();
      }

      return Unit.INSTANCE;
   }
}
