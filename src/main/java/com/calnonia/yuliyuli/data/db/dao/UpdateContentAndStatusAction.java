/*
 * Sets a chat message's content and localStatus for one msgId and loginUid, then returns the
 * number of rows the connection reports changed. The two constructors differ only in parameter
 * order, and that order sets kind. kind chooses between two UPDATE statements with the same effect
 * that list the two columns in opposite order. Both branches bind content as NULL when it is null.
 */
package com.calnonia.yuliyuli.data.db.dao;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

public final class UpdateContentAndStatusAction implements Function1 {
   // 0: content bound first, 1: local status bound first
   public final int kind;
   public final int localStatus;
   public final String content;
   public final long messageId;
   public final long loginUid;

   /**
    * Taking localStatus first in the signature selects kind 1.
    */
   public UpdateContentAndStatusAction(int localStatus, String content, long messageId, long loginUid) {
      this.kind = 1;
      this.localStatus = localStatus;
      this.content = content;
      this.messageId = messageId;
      this.loginUid = loginUid;
   }

   /**
    * Taking content first selects kind 0. The overloads are told apart only by argument types, so
    * swapping the first two arguments picks the other statement.
    */
   public UpdateContentAndStatusAction(String content, int localStatus, long messageId, long loginUid) {
      this.kind = 0;
      this.content = content;
      this.localStatus = localStatus;
      this.messageId = messageId;
      this.loginUid = loginUid;
   }

   @Override
   public final Object invoke(Object connectionObject) {
      switch(this.kind) {
      case 0: {
         int localStatus = this.localStatus;
         long messageId = this.messageId;
         long loginUid = this.loginUid;
         SQLiteConnection connection = (SQLiteConnection)connectionObject;
         SQLiteStatement statement = connection.prepare("\n        UPDATE chat_messages\n        SET content = ?, localStatus = ?\n        WHERE msgId = ? AND loginUid = ?\n    ");

         Object changedRows;
         try {
            if (this.content == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, this.content);
            }

            statement.bindLong(2, (long)localStatus);
            statement.bindLong(3, messageId);
            statement.bindLong(4, loginUid);
            statement.step();
            // The count is read right after step, so it gives the rows this UPDATE changed. For
            // example, 0 means no message had that msgId for that loginUid.
            changedRows = SQLiteConnectionUtil.getTotalChangedRows(connection);
         } finally {
            // close runs in finally, so the statement is released even if a bind or step throws.
            statement.close();
         }

         return changedRows;
      }
      default: {
         int localStatus = this.localStatus;
         long messageId = this.messageId;
         long loginUid = this.loginUid;
         SQLiteConnection connection = (SQLiteConnection)connectionObject;
         // This is the same update with localStatus bound first, so placeholder positions 1 and 2
         // are swapped relative to kind 0.
         SQLiteStatement statement = connection.prepare("\n        UPDATE chat_messages\n        SET localStatus = ?, content = ?\n        WHERE msgId = ? AND loginUid = ?\n    ");

         Integer changedRows;
         try {
            statement.bindLong(1, (long)localStatus);
            if (this.content == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, this.content);
            }

            statement.bindLong(3, messageId);
            statement.bindLong(4, loginUid);
            statement.step();
            changedRows = SQLiteConnectionUtil.getTotalChangedRows(connection);
         } finally {
            statement.close();
         }

         return changedRows;
      }
      }
   }
}
