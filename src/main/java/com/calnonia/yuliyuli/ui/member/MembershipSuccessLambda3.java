/*
 * Composable body that renders the new-user welcome dialog content for a hard-coded sample
 * character. It passes the numbers 200, 10 and 50 and a callback that does nothing. lambda3 of
 * MembershipSuccessDialogSingletons wraps INSTANCE, and lambda4 shows it inside
 * DialogPreviewHostDefault.
 */
package com.calnonia.yuliyuli.ui.member;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.calnonia.yuliyuli.data.bean.ProfileRecommendCharacter;

public final class MembershipSuccessLambda3 implements kotlin.jvm.functions.Function2 {
   public static final MembershipSuccessLambda3 INSTANCE = new MembershipSuccessLambda3();

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   public final void invoke(Composer $composer, int $changed) {
      // The body runs unless the low two bits of $changed equal 2 while the composer allows
      // skipping, in which case the previous output is kept.
      if (($changed & 3) != 2 || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1984923002, $changed, -1, "com.calnonia.yuliyuli.ui.member.ComposableSingletons$MembershipSuccessDialogKt.lambda-3.<anonymous> (MembershipSuccessDialog.kt:624)");
         }

         ProfileRecommendCharacter character = new ProfileRecommendCharacter(90001L, "江野", "", null, null, "在等你，开启你们的故事", 90);
         $composer.startReplaceGroup(1889771535);
         // An empty slot means this group has not yet stored a callback, so a no-op callback is
         // created once and later recompositions reuse it.
         Object remembered = $composer.rememberedValue();
         if (remembered == Composer.Companion.getEmpty()) {
            remembered = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
            $composer.updateRememberedValue(remembered);
         }

         $composer.endReplaceGroup();
         MembershipDialogsKt.WelcomeNewUserDialogContentDefault(character, 200, 10, 50, (kotlin.jvm.functions.Function0) remembered, $composer, 28080);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      this.invoke((Composer) p1, ((Number) p2).intValue());
      return kotlin.Unit.INSTANCE;
   }
}
