/*
 * Wraps one write of a ChatMessageEntity as a function of a database connection. invoke casts its
 * argument to SQLiteConnection and passes the stored entity to the DAO's insert adapter or its
 * update adapter, chosen by kind.
 */
package com.calnonia.yuliyuli.data.db.dao;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

import com.calnonia.yuliyuli.data.db.entity.ChatMessageEntity;

import kotlin.Unit;

public final class ChatMessageTransactionAction implements Function1 {
   // 0: insert the entity, otherwise: update it
   public final int kind;
   public final ChatMessageDaoImpl dao;
   public final ChatMessageEntity entity;

   public ChatMessageTransactionAction(ChatMessageDaoImpl dao, ChatMessageEntity entity, int kind) {
      this.kind = kind;
      this.dao = dao;
      this.entity = entity;
   }

   @Override
   public final Object invoke(Object connection) {
      // Insert returns Unit. Any kind other than 0 returns the update adapter's handle result
      // unchanged.
      switch(this.kind) {
      case 0:
         this.dao.__insertAdapterOfChatMessageEntity.insert((SQLiteConnection)connection, this.entity);
         return Unit.INSTANCE;
      default:
         return this.dao.__updateAdapterOfChatMessageEntity.handle((SQLiteConnection)connection, this.entity);
      }
   }
}
