/*
 * Sets sendTime on the chat messages of one loginUid with a given localMsgId. It runs a single
 * UPDATE on the connection passed to invoke and returns Unit, not a row count.
 */
package com.calnonia.yuliyuli.data.db.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class UpdateSendTimeAction implements Function1 {
   public final long sendTime;
   public final long loginUid;
   public final long localMsgId;

   public UpdateSendTimeAction(long sendTime, long loginUid, long localMsgId) {
      this.sendTime = sendTime;
      this.loginUid = loginUid;
      this.localMsgId = localMsgId;
   }

   @Override
   public final Object invoke(Object connectionObject) {
      long sendTime = this.sendTime;
      long loginUid = this.loginUid;
      long localMsgId = this.localMsgId;
      // The placeholders run sendTime, loginUid, localMsgId, so loginUid binds second here rather
      // than last as in the msgId-based updates. No count is read, so the result does not show
      // whether any row matched.
      SQLiteStatement statement = ((SQLiteConnection)connectionObject).prepare("\n        UPDATE chat_messages\n        SET sendTime = ?\n        WHERE loginUid = ? AND localMsgId = ?\n    ");

      try {
         statement.bindLong(1, sendTime);
         statement.bindLong(2, loginUid);
         statement.bindLong(3, localMsgId);
         statement.step();
      } finally {
         statement.close();
      }

      return Unit.INSTANCE;
   }
}
