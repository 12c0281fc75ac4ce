/*
 * Sets the showAiUpvote flag, stored as 1 or 0, on the rows with a given msgId that belong to one
 * login user, and returns how many rows changed.
 */
package com.calnonia.yuliyuli.data.db.dao;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

public final class ShowAiUpvoteUpdate implements Function1 {
   public final boolean showAiUpvote;
   public final long msgId;
   public final long loginUid;

   /**
    * Argument order is msgId, loginUid, then the flag, which differs from the field order.
    */
   public ShowAiUpvoteUpdate(long $msgId, long $loginUid, boolean $showAiUpvote) {
      this.showAiUpvote = $showAiUpvote;
      this.msgId = $msgId;
      this.loginUid = $loginUid;
   }

   @Override
   public final Object invoke(Object connection) {
      int showAiUpvoteValue = this.showAiUpvote ? 1 : 0;
      long updateMsgId = this.msgId;
      long updateLoginUid = this.loginUid;
      SQLiteConnection _connection = (SQLiteConnection)connection;
      SQLiteStatement _stmt = _connection.prepare("\n        UPDATE chat_messages\n        SET showAiUpvote = ?\n        WHERE msgId = ? AND loginUid = ?\n    ");
      try {
         _stmt.bindLong(1, showAiUpvoteValue);
         _stmt.bindLong(2, updateMsgId);
         _stmt.bindLong(3, updateLoginUid);
         _stmt.step();
         // Zero means no row matched the msgId and loginUid pair.
         return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
         _stmt.close();
      }
   }
}
