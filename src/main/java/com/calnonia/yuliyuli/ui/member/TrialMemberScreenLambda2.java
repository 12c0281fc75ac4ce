package com.calnonia.yuliyuli.ui.member;

import androidx.compose.material3.oe_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

/**
 * Preview of the trial member screen with a sample Trial. The Trial is built from the default
 * benefit, the benefit item list and fixed sample text.
 */
public final class TrialMemberScreenLambda2 implements ch.n_2 {
   public static final TrialMemberScreenLambda2 INSTANCE = new TrialMemberScreenLambda2();

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   public final void invoke(Composer $composer, int $changed) {
      // The body is skipped when the inputs are unchanged and the composer allows skipping.
      if (($changed & 3) != 2 || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-276179227, $changed, -1, "com.calnonia.yuliyuli.ui.member.ComposableSingletons$TrialMemberScreenKt.lambda-2.<anonymous> (TrialMemberScreen.kt:636)");
         }

         Trial trial = new Trial(TrialMemberScreenKt.defaultTrialBenefit, TrialMemberScreenKt.trialBenefitItems, 3, "", "", "江野", "", "", true);
         $composer.startReplaceGroup(-985667961);
         // All three callbacks are remembered once, so they keep their identity across
         // recompositions.
         Object rememberedClaim = $composer.rememberedValue();
         if (rememberedClaim == Composer.Companion.getEmpty()) {
            rememberedClaim = new oe_2(10);
            $composer.updateRememberedValue(rememberedClaim);
         }

         ch.a_2 onClaim = (ch.a_2) rememberedClaim;
         Object rememberedSwitch = androidx.compose.ui.input.pointer.a_2.e($composer, -985666969);
         if (rememberedSwitch == Composer.Companion.getEmpty()) {
            rememberedSwitch = new oe_2(10);
            $composer.updateRememberedValue(rememberedSwitch);
         }

         ch.a_2 onSwitch = (ch.a_2) rememberedSwitch;
         Object rememberedRetry = androidx.compose.ui.input.pointer.a_2.e($composer, -985666137);
         if (rememberedRetry == Composer.Companion.getEmpty()) {
            rememberedRetry = new oe_2(10);
            $composer.updateRememberedValue(rememberedRetry);
         }

         ch.a_2 onRetry = (ch.a_2) rememberedRetry;
         // Closes the group opened before the first callback. It must stay paired with that start
         // call.
         $composer.endReplaceGroup();
         TrialMemberScreenKt.TrialMemberScreen(trial, onClaim, onSwitch, onRetry, null, $composer, 3504, 16);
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
