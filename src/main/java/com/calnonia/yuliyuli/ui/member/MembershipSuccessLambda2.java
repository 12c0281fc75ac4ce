/*
 * Composable body that shows lambda1 of MembershipSuccessDialogSingletons inside
 * DialogPreviewHostDefault. lambda2 of that class wraps INSTANCE.
 */
package com.calnonia.yuliyuli.ui.member;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class MembershipSuccessLambda2 implements kotlin.jvm.functions.Function2 {
   public static final MembershipSuccessLambda2 INSTANCE = new MembershipSuccessLambda2();

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   public final void invoke(Composer $composer, int $changed) {
      // Skipped only when the low two bits of $changed equal 2 and the composer is skipping.
      // Otherwise it composes the host.
      if (($changed & 3) != 2 || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-135429277, $changed, -1, "com.calnonia.yuliyuli.ui.member.ComposableSingletons$MembershipSuccessDialogKt.lambda-2.<anonymous> (MembershipSuccessDialog.kt:602)");
         }

         MembershipDialogsKt.DialogPreviewHostDefault($composer, MembershipSuccessDialogSingletons.lambda1);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // Generic Function2 entry: it casts the arguments to a Composer and an int, then returns
      // Unit.
      this.invoke((Composer) p1, ((Number) p2).intValue());
      return kotlin.Unit.INSTANCE;
   }
}
