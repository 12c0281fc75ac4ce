/*
 * Composable body that renders TrialMemberScreen for a Trial built from
 * TrialMemberScreenKt.defaultTrialBenefit, trialBenefitItems, the number 3, a sample name, empty
 * strings and true, with three no-op callbacks. Here the three replace groups are nested: each
 * callback's group opens inside the previous one, and all three close together just before the
 * screen call.
 */
package com.calnonia.yuliyuli.ui.member;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class TrialMemberScreenLambda2 implements kotlin.jvm.functions.Function2 {
   public static final TrialMemberScreenLambda2 INSTANCE = new TrialMemberScreenLambda2();

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   public final void invoke(Composer $composer, int $changed) {
      // Skipped only when the low two bits of $changed equal 2 and the composer is skipping.
      // Otherwise the whole body runs again.
      if (($changed & 3) != 2 || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-276179227, $changed, -1, "com.calnonia.yuliyuli.ui.member.ComposableSingletons$TrialMemberScreenKt.lambda-2.<anonymous> (TrialMemberScreen.kt:636)");
         }

         // A new Trial object is built on every composition that runs the body. Only the callbacks
         // are remembered.
         Trial trial = new Trial(TrialMemberScreenKt.defaultTrialBenefit, TrialMemberScreenKt.trialBenefitItems, 3, "", "", "江野", "", "", true);
         $composer.startReplaceGroup(-985667961);
         Object rememberedClaim = $composer.rememberedValue();
         if (rememberedClaim == Composer.Companion.getEmpty()) {
            rememberedClaim = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
            $composer.updateRememberedValue(rememberedClaim);
         }

         kotlin.jvm.functions.Function0 onClaim = (kotlin.jvm.functions.Function0) rememberedClaim;
         // Opened while the claim group is still open, so this slot sits inside that group.
         $composer.startReplaceGroup(-985666969);
         Object rememberedSwitch = $composer.rememberedValue();
         if (rememberedSwitch == Composer.Companion.getEmpty()) {
            rememberedSwitch = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
            $composer.updateRememberedValue(rememberedSwitch);
         }

         kotlin.jvm.functions.Function0 onSwitch = (kotlin.jvm.functions.Function0) rememberedSwitch;
         $composer.startReplaceGroup(-985666137);
         Object rememberedRetry = $composer.rememberedValue();
         if (rememberedRetry == Composer.Companion.getEmpty()) {
            rememberedRetry = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
            $composer.updateRememberedValue(rememberedRetry);
         }

         kotlin.jvm.functions.Function0 onRetry = (kotlin.jvm.functions.Function0) rememberedRetry;
         // These three closes match the three opens in reverse order: the retry group, then
         // switch, then claim. Removing a start call without its end, or the reverse, leaves the
         // composer's groups unbalanced.
         $composer.endReplaceGroup();
         $composer.endReplaceGroup();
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
