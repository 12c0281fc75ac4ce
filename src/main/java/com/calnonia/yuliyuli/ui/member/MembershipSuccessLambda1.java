/*
 * Composable body that renders the welcome-back dialog content for one hard-coded sample
 * character, with a click callback that does nothing. lambda1 of MembershipSuccessDialogSingletons
 * wraps INSTANCE, and lambda2 shows that lambda inside DialogPreviewHostDefault.
 */
package com.calnonia.yuliyuli.ui.member;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.calnonia.yuliyuli.data.bean.ProfileRecommendCharacter;

public final class MembershipSuccessLambda1 implements kotlin.jvm.functions.Function2 {
   public static final MembershipSuccessLambda1 INSTANCE = new MembershipSuccessLambda1();

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   public final void invoke(Composer $composer, int $changed) {
      // The body runs unless the low two bits of $changed equal 2 while the composer allows
      // skipping. In that case skipToGroupEnd keeps the earlier output.
      if (($changed & 3) != 2 || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(702662442, $changed, -1, "com.calnonia.yuliyuli.ui.member.ComposableSingletons$MembershipSuccessDialogKt.lambda-1.<anonymous> (MembershipSuccessDialog.kt:603)");
         }

         ProfileRecommendCharacter character = new ProfileRecommendCharacter(90001L, "江野", "", null, null, "在等你，开启你们的故事", 90);
         $composer.startReplaceGroup(-1125357779);
         // The no-op callback is remembered inside its own replace group, so it is created only
         // when the slot is empty and the same instance is passed on every recomposition.
         Object remembered = $composer.rememberedValue();
         if (remembered == Composer.Companion.getEmpty()) {
            remembered = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
            $composer.updateRememberedValue(remembered);
         }

         $composer.endReplaceGroup();
         MembershipDialogsKt.WelcomeBackDialogContentDefault(character, (kotlin.jvm.functions.Function0) remembered, $composer, 48);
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
