/*
 * Composable body that renders TrialMemberScreen in the ErrorState state with three callbacks that
 * do nothing, so the error state can be shown on its own. INSTANCE is the only object. The
 * callbacks are remembered in three replace groups, one after another, each wrapping its own slot,
 * so they are built on first composition and reused after that.
 */
package com.calnonia.yuliyuli.ui.member;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class TrialMemberScreenLambda4 implements kotlin.jvm.functions.Function2 {
   public static final TrialMemberScreenLambda4 INSTANCE = new TrialMemberScreenLambda4();

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   public final void invoke(Composer $composer, int $changed) {
      // Unless the low two bits of $changed equal 2 and the composer is skipping, the body
      // composes. Otherwise skipToGroupEnd reuses the previous output.
      if (($changed & 3) != 2 || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1773023383, $changed, -1, "com.calnonia.yuliyuli.ui.member.ComposableSingletons$TrialMemberScreenKt.lambda-4.<anonymous> (TrialMemberScreen.kt:671)");
         }

         $composer.startReplaceGroup(2029455945);
         // Only an empty slot leads to a new no-op callback. Every later composition gets back the
         // stored instance.
         Object rememberedClaim = $composer.rememberedValue();
         if (rememberedClaim == Composer.Companion.getEmpty()) {
            rememberedClaim = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
            $composer.updateRememberedValue(rememberedClaim);
         }

         kotlin.jvm.functions.Function0 onClaim = (kotlin.jvm.functions.Function0) rememberedClaim;
         $composer.endReplaceGroup();
         $composer.startReplaceGroup(2029456937);
         // Kept in its own group so the switch callback's slot does not share a key with the claim
         // callback.
         Object rememberedSwitch = $composer.rememberedValue();
         if (rememberedSwitch == Composer.Companion.getEmpty()) {
            rememberedSwitch = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
            $composer.updateRememberedValue(rememberedSwitch);
         }

         kotlin.jvm.functions.Function0 onSwitch = (kotlin.jvm.functions.Function0) rememberedSwitch;
         $composer.endReplaceGroup();
         $composer.startReplaceGroup(2029457769);
         Object rememberedRetry = $composer.rememberedValue();
         if (rememberedRetry == Composer.Companion.getEmpty()) {
            rememberedRetry = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
            $composer.updateRememberedValue(rememberedRetry);
         }

         kotlin.jvm.functions.Function0 onRetry = (kotlin.jvm.functions.Function0) rememberedRetry;
         // Closes the group opened before the third callback. It must stay paired with that start
         // call.
         $composer.endReplaceGroup();
         // ErrorState.INSTANCE is the state passed in. Since no State object is read here, state
         // changes never make this content recompose by themselves.
         TrialMemberScreenKt.TrialMemberScreen(ErrorState.INSTANCE, onClaim, onSwitch, onRetry, null, $composer, 3510, 16);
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
