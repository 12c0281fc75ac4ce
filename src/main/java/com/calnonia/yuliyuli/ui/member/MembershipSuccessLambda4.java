/*
 * Composable body that shows lambda3 of MembershipSuccessDialogSingletons inside
 * DialogPreviewHostDefault. lambda4 of that class wraps INSTANCE.
 */
package com.calnonia.yuliyuli.ui.member;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class MembershipSuccessLambda4 implements kotlin.jvm.functions.Function2 {
   public static final MembershipSuccessLambda4 INSTANCE = new MembershipSuccessLambda4();

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   public final void invoke(Composer $composer, int $changed) {
      // Skipped only when the low two bits of $changed equal 2 and the composer is skipping.
      // Otherwise the host is composed again.
      if (($changed & 3) != 2 || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1364535213, $changed, -1, "com.calnonia.yuliyuli.ui.member.ComposableSingletons$MembershipSuccessDialogKt.lambda-4.<anonymous> (MembershipSuccessDialog.kt:623)");
         }

         MembershipDialogsKt.DialogPreviewHostDefault($composer, MembershipSuccessDialogSingletons.lambda3);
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
