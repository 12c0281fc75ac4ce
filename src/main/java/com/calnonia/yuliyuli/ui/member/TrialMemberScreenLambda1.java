package com.calnonia.yuliyuli.ui.member;

import androidx.compose.material3.oe_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

/**
 * Preview of the trial member screen in CityState. All three callbacks are remembered instances of
 * the same type.
 */
public final class TrialMemberScreenLambda1 implements ch.n_2 {
   public static final TrialMemberScreenLambda1 INSTANCE = new TrialMemberScreenLambda1();

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   public final void invoke(Composer $composer, int $changed) {
      // The body is skipped when the inputs are unchanged and the composer allows skipping.
      if (($changed & 3) != 2 || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1389135669, $changed, -1, "com.calnonia.yuliyuli.ui.member.ComposableSingletons$TrialMemberScreenKt.lambda-1.<anonymous> (TrialMemberScreen.kt:623)");
         }

         $composer.startReplaceGroup(1801726470);
         // The first remembered slot is read right after the group opens. Each of the next two
         // slots is fetched with its own distinct key.
         Object rememberedClaim = $composer.rememberedValue();
         if (rememberedClaim == Composer.Companion.getEmpty()) {
            rememberedClaim = new oe_2(10);
            $composer.updateRememberedValue(rememberedClaim);
         }

         ch.a_2 onClaim = (ch.a_2) rememberedClaim;
         Object rememberedSwitch = androidx.compose.ui.input.pointer.a_2.e($composer, 1801727462);
         if (rememberedSwitch == Composer.Companion.getEmpty()) {
            rememberedSwitch = new oe_2(10);
            $composer.updateRememberedValue(rememberedSwitch);
         }

         ch.a_2 onSwitch = (ch.a_2) rememberedSwitch;
         Object rememberedRetry = androidx.compose.ui.input.pointer.a_2.e($composer, 1801728294);
         if (rememberedRetry == Composer.Companion.getEmpty()) {
            rememberedRetry = new oe_2(10);
            $composer.updateRememberedValue(rememberedRetry);
         }

         ch.a_2 onRetry = (ch.a_2) rememberedRetry;
         // Closes the group opened before the first callback. It must stay paired with that start
         // call.
         $composer.endReplaceGroup();
         TrialMemberScreenKt.TrialMemberScreen(CityState.INSTANCE, onClaim, onSwitch, onRetry, null, $composer, 3510, 16);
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
