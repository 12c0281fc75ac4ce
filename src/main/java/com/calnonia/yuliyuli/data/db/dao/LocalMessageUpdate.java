/*
 * Records the outcome for a locally created message. invoke updates the rows of one login user
 * that carry the given local id: it always sets localStatus, and sets msgId and its text copy
 * strMsgId only when newMsgId is positive. It then returns the number of changed rows.
 */
package com.calnonia.yuliyuli.data.db.dao;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

public final class LocalMessageUpdate implements Function1 {
   public final long newMsgId;
   public final int localStatus;
   public final long localMsgId;
   public final long loginUid;

   /**
    * Arguments run localStatus, newMsgId, localMsgId, loginUid, unlike the field order.
    */
   public LocalMessageUpdate(int $localStatus, long $newMsgId, long $localMsgId, long $loginUid) {
      this.newMsgId = $newMsgId;
      this.localStatus = $localStatus;
      this.localMsgId = $localMsgId;
      this.loginUid = $loginUid;
   }

   @Override
   public final Object invoke(Object connection) {
      long updateMsgId = this.newMsgId;
      int updateStatus = this.localStatus;
      long updateLocalMsgId = this.localMsgId;
      long updateLoginUid = this.loginUid;
      SQLiteConnection _connection = (SQLiteConnection)connection;
      // The first four placeholders all take newMsgId. Example: newMsgId 123 sets msgId to 123 and
      // strMsgId to '123'. newMsgId 0 keeps both ids and changes only localStatus.
      SQLiteStatement _stmt = _connection.prepare("\n        UPDATE chat_messages\n        SET msgId = CASE WHEN ? > 0 THEN ? ELSE msgId END,\n            strMsgId = CASE WHEN ? > 0 THEN CAST(? AS TEXT) ELSE strMsgId END,\n            localStatus = ?\n        WHERE localMsgId = ? AND loginUid = ?\n    ");
      try {
         _stmt.bindLong(1, updateMsgId);
         _stmt.bindLong(2, updateMsgId);
         _stmt.bindLong(3, updateMsgId);
         _stmt.bindLong(4, updateMsgId);
         _stmt.bindLong(5, updateStatus);
         _stmt.bindLong(6, updateLocalMsgId);
         _stmt.bindLong(7, updateLoginUid);
         _stmt.step();
         // Zero means no row matched that local id for this user.
         return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
         _stmt.close();
      }
   }
}
