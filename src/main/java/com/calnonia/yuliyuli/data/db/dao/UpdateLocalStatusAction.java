/*
 * Sets localStatus on the chat messages of one loginUid that match a given message id, then
 * returns the changed-row count read from the connection. kind selects which column the id is
 * compared against, msgId or localMsgId. messageId carries the id in both cases.
 */
package com.calnonia.yuliyuli.data.db.dao;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

public final class UpdateLocalStatusAction implements Function1 {
   // 0: match by msgId, otherwise: match by localMsgId
   public final int kind;
   public final int localStatus;
   public final long messageId;
   public final long loginUid;

   /**
    * kind is the second int argument, after localStatus, and any value other than 0 makes the
    * update match on localMsgId.
    */
   public UpdateLocalStatusAction(int localStatus, int kind, long messageId, long loginUid) {
      this.kind = kind;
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
         SQLiteStatement statement = connection.prepare("UPDATE chat_messages SET localStatus = ? WHERE msgId = ? AND loginUid = ?");

         Object changedRows;
         try {
            statement.bindLong(1, (long)localStatus);
            statement.bindLong(2, messageId);
            statement.bindLong(3, loginUid);
            statement.step();
            // A count of 0 means no row had this msgId under this loginUid. A count above 1 means
            // several rows shared it.
            changedRows = SQLiteConnectionUtil.getTotalChangedRows(connection);
         } finally {
            statement.close();
         }

         return changedRows;
      }
      default: {
         int localStatus = this.localStatus;
         // In this branch messageId is treated as a localMsgId.
         long localMsgId = this.messageId;
         long loginUid = this.loginUid;
         SQLiteConnection connection = (SQLiteConnection)connectionObject;
         SQLiteStatement statement = connection.prepare("UPDATE chat_messages SET localStatus = ? WHERE localMsgId = ? AND loginUid = ?");

         Object changedRows;
         try {
            statement.bindLong(1, (long)localStatus);
            statement.bindLong(2, localMsgId);
            statement.bindLong(3, loginUid);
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
