package com.calnonia.yuliyuli.data.db.dao;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.Continuation;

/**
 * The argument to invoke is a coroutine Continuation, not a connection. The work is delegated to
 * the DAO interface's own reconcileUserMessageAck, and its result is returned unchanged.
 */
public final class SuspendChatMessageDaoAction implements Function1 {
   public final ChatMessageDaoImpl dao;
   public final long characterId;
   public final long loginUid;
   public final String sessionId;
   public final int msgType;
   public final long sendTime;

   public SuspendChatMessageDaoAction(ChatMessageDaoImpl dao, long characterId, long loginUid, String sessionId, int msgType, long sendTime) {
      this.dao = dao;
      this.characterId = characterId;
      this.loginUid = loginUid;
      this.sessionId = sessionId;
      this.msgType = msgType;
      this.sendTime = sendTime;
   }

   @Override
   public final Object invoke(Object continuation) {
      ChatMessageDaoImpl dao = this.dao;
      return dao.reconcileUserMessageAckDefault(this.characterId, this.loginUid, this.sessionId, this.msgType, this.sendTime, (Continuation)continuation);
   }
}
