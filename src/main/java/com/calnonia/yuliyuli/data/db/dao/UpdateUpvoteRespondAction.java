/*
 * Writes the upvote and respond flags of the chat messages with a given msgId and loginUid,
 * storing each boolean as 1 or 0. It then returns the changed-row count the connection reports
 * after the UPDATE.
 */
package com.calnonia.yuliyuli.data.db.dao;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

public final class UpdateUpvoteRespondAction implements Function1 {
   public final boolean upvote;
   public final boolean respond;
   public final long messageId;
   public final long loginUid;

   /**
    * The constructor takes messageId, loginUid, upvote, respond, which differs from the field
    * order. Both columns are always overwritten, so changing one flag requires passing the current
    * value of the other.
    */
   public UpdateUpvoteRespondAction(long messageId, long loginUid, boolean upvote, boolean respond) {
      this.upvote = upvote;
      this.respond = respond;
      this.messageId = messageId;
      this.loginUid = loginUid;
   }

   @Override
   public final Object invoke(Object connectionObject) {
      byte upvoteFlag;
      if (this.upvote) {
         upvoteFlag = 1;
      } else {
         upvoteFlag = 0;
      }

      byte respondFlag;
      if (this.respond) {
         respondFlag = 1;
      } else {
         respondFlag = 0;
      }

      long messageId = this.messageId;
      long loginUid = this.loginUid;
      SQLiteConnection connection = (SQLiteConnection)connectionObject;
      SQLiteStatement statement = connection.prepare("\n        UPDATE chat_messages\n        SET upvote = ?, respond = ?\n        WHERE msgId = ? AND loginUid = ?\n    ");

      Object changedRows;
      try {
         statement.bindLong(1, (long)upvoteFlag);
         statement.bindLong(2, (long)respondFlag);
         statement.bindLong(3, messageId);
         statement.bindLong(4, loginUid);
         statement.step();
         // A count of 0 means no message matched both msgId and loginUid.
         changedRows = SQLiteConnectionUtil.getTotalChangedRows(connection);
      } finally {
         statement.close();
      }

      return changedRows;
   }
}
