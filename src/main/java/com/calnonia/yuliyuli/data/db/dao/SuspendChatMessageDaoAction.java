package com.calnonia.yuliyuli.data.db.dao;

import ch.ValueCallback2;

import kotlin.coroutines.Continuation;

/**
 * The argument to invoke is a coroutine Continuation, not a connection. The work is delegated to
 * ChatMessageDaoDefaults.reconcileUserMessageAck, and its result is returned unchanged.
 */
public final class SuspendChatMessageDaoAction implements ValueCallback2 {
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
      return ChatMessageDaoDefaults.reconcileUserMessageAck(dao, this.characterId, this.loginUid, this.sessionId, this.msgType, this.sendTime, (Continuation)continuation);
   }
}
