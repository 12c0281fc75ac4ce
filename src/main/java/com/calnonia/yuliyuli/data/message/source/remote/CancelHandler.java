/*
 * Kotlin Function1 callback that, whatever argument it gets, sets the shared streamCancelled flag
 * to true and returns Unit. All three kind branches do the same thing, so kind does not change
 * behaviour. The creator passes in the AtomicBoolean and sees through it that the callback has
 * run.
 */
package com.calnonia.yuliyuli.data.message.source.remote;

import kotlin.jvm.functions.Function1;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

public final class CancelHandler implements Function1 {
   // 调用类型，各类型的处理相同：收到异常时置位取消标记
   public final int kind;
   public final AtomicBoolean streamCancelled;

   public CancelHandler(AtomicBoolean streamCancelled, int kind) {
      this.kind = kind;
      this.streamCancelled = streamCancelled;
   }

   @Override
   public final Object invoke(Object throwable) {
      switch(this.kind) {
      case 0:
         this.streamCancelled.set(true);
         return Unit.INSTANCE;
      case 1:
         this.streamCancelled.set(true);
         return Unit.INSTANCE;
      default:
         this.streamCancelled.set(true);
         return Unit.INSTANCE;
      }
   }
}
