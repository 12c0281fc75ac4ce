/*
 * Composable body that renders TrialMemberScreen in the CityState state with three callbacks that
 * do nothing, so that state can be shown without a view model or activity. INSTANCE is the only
 * object. The callbacks are remembered in three sequential replace groups, each opened and closed
 * around its own slot, so they are created once and reused on recomposition.
 */
package com.calnonia.yuliyuli.ui.member;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class TrialMemberScreenLambda1 implements kotlin.jvm.functions.Function2 {
   public static final TrialMemberScreenLambda1 INSTANCE = new TrialMemberScreenLambda1();

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   public final void invoke(Composer $composer, int $changed) {
      // The body runs unless the low two bits of $changed equal 2 while the composer is skipping.
      // Then skipToGroupEnd keeps the earlier output.
      if (($changed & 3) != 2 || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1389135669, $changed, -1, "com.calnonia.yuliyuli.ui.member.ComposableSingletons$TrialMemberScreenKt.lambda-1.<anonymous> (TrialMemberScreen.kt:623)");
         }

         $composer.startReplaceGroup(1801726470);
         // An empty slot means this group has never stored a value, so a new no-op callback is
         // saved. Later compositions read back that same instance.
         Object rememberedClaim = $composer.rememberedValue();
         if (rememberedClaim == Composer.Companion.getEmpty()) {
            rememberedClaim = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
            $composer.updateRememberedValue(rememberedClaim);
         }

         kotlin.jvm.functions.Function0 onClaim = (kotlin.jvm.functions.Function0) rememberedClaim;
         $composer.endReplaceGroup();
         $composer.startReplaceGroup(1801727462);
         // The same pattern in a separate group gives the switch callback its own slot and key.
         Object rememberedSwitch = $composer.rememberedValue();
         if (rememberedSwitch == Composer.Companion.getEmpty()) {
            rememberedSwitch = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
            $composer.updateRememberedValue(rememberedSwitch);
         }

         kotlin.jvm.functions.Function0 onSwitch = (kotlin.jvm.functions.Function0) rememberedSwitch;
         $composer.endReplaceGroup();
         $composer.startReplaceGroup(1801728294);
         Object rememberedRetry = $composer.rememberedValue();
         if (rememberedRetry == Composer.Companion.getEmpty()) {
            rememberedRetry = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
            $composer.updateRememberedValue(rememberedRetry);
         }

         kotlin.jvm.functions.Function0 onRetry = (kotlin.jvm.functions.Function0) rememberedRetry;
         // Closes the group opened before the third callback. It must stay paired with that start
         // call.
         $composer.endReplaceGroup();
         // CityState.INSTANCE is the state passed to the screen. Nothing here reads a State
         // object, so no state change triggers recomposition of this content.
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
