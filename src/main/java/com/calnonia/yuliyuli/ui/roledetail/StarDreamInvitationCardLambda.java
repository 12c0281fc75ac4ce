/*
 * Captures the arguments of one RoleStarDreamInvitationCard call and replays that call when it is
 * invoked with a Composer. A variant number selects a branch in invoke, but each of the three
 * branches, checked one by one, makes the same call. That call passes the captured dream, accept
 * and decline callbacks and modifier, the first flag word with bit 0 set and passed through
 * updateChangedFlags, and the second word unchanged. Every branch returns Unit.
 */
package com.calnonia.yuliyuli.ui.roledetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.calnonia.yuliyuli.data.roledetail.model.RoleCurrentStarDream;

public final class StarDreamInvitationCardLambda implements kotlin.jvm.functions.Function2 {
   public final int variant;
   public final RoleCurrentStarDream dream;
   public final kotlin.jvm.functions.Function0 onAccept;
   public final kotlin.jvm.functions.Function0 onDecline;
   public final Modifier modifier;
   /**
    * Only changedFlags is rewritten before the call. changedFlags1 is forwarded as the last
    * argument without going through updateChangedFlags.
    */
   public final int changedFlags;
   public final int changedFlags1;

   /**
    * variant is the last constructor parameter but the first field assigned, so callers pass it
    * after the two flag words.
    */
   public StarDreamInvitationCardLambda(RoleCurrentStarDream dream, kotlin.jvm.functions.Function0 onAccept, kotlin.jvm.functions.Function0 onDecline, Modifier modifier, int changedFlags, int changedFlags1, int variant) {
      this.variant = variant;
      this.dream = dream;
      this.onAccept = onAccept;
      this.onDecline = onDecline;
      this.modifier = modifier;
      this.changedFlags = changedFlags;
      this.changedFlags1 = changedFlags1;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer;
      int flags;
      Modifier modifier;
      int defaultFlags;
      int updatedFlags;
      RoleCurrentStarDream dream;
      kotlin.jvm.functions.Function0 onAccept;
      kotlin.jvm.functions.Function0 onDecline;
      switch (this.variant) {
         case 0 -> {
            composer = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            // ORing in 1 sets bit 0. For example, a stored 4 becomes 5, and that value then goes
            // through updateChangedFlags.
            flags = this.changedFlags | 1;
            modifier = this.modifier;
            defaultFlags = this.changedFlags1;
            updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
            dream = this.dream;
            onAccept = this.onAccept;
            onDecline = this.onDecline;
            // Between calls only the composer changes; the flags are computed from the fixed
            // fields, so every replay passes the same values.
            RoleStarDreamInvitationCardKt.RoleStarDreamInvitationCard(dream, onAccept, onDecline, modifier, composer, updatedFlags, defaultFlags);
            return kotlin.Unit.INSTANCE;
         }
         case 1 -> {
            composer = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            flags = this.changedFlags | 1;
            modifier = this.modifier;
            defaultFlags = this.changedFlags1;
            updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
            dream = this.dream;
            onAccept = this.onAccept;
            onDecline = this.onDecline;
            RoleStarDreamInvitationCardKt.RoleStarDreamInvitationCard(dream, onAccept, onDecline, modifier, composer, updatedFlags, defaultFlags);
            return kotlin.Unit.INSTANCE;
         }
         default -> {
            composer = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            flags = this.changedFlags | 1;
            modifier = this.modifier;
            defaultFlags = this.changedFlags1;
            updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
            dream = this.dream;
            onAccept = this.onAccept;
            onDecline = this.onDecline;
            RoleStarDreamInvitationCardKt.RoleStarDreamInvitationCard(dream, onAccept, onDecline, modifier, composer, updatedFlags, defaultFlags);
            return kotlin.Unit.INSTANCE;
         }
      }
   }
}
