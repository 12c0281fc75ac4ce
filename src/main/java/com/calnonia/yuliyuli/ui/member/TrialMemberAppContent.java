/*
 * Composable content of the trial member screen. On each composition it reads the current
 * TrialMemberState from uiState and passes it to TrialMemberScreen with three callbacks. Claim and
 * retry are TrialMemberClickAction objects that send intents to the view model, and the switch
 * callback is a SwitchTask built from the activity. Each callback is remembered in its own replace
 * group and rebuilt only when the view model or activity instance changes. A BackHandler whose
 * callback does nothing is registered before the screen.
 */
package com.calnonia.yuliyuli.ui.member;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import com.calnonia.yuliyuli.core.billing.SwitchTask;

public final class TrialMemberAppContent implements kotlin.jvm.functions.Function2 {
   public final TrialMemberActivity activity;
   public final State uiState;
   public final TrialMemberViewModel viewModel;

   public TrialMemberAppContent(TrialMemberViewModel viewModel, TrialMemberActivity activity, State uiState) {
      this.viewModel = viewModel;
      this.activity = activity;
      this.uiState = uiState;
   }

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   public final void invoke(Composer $composer, int $changed) {
      if (($changed & 3) != 2 || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-187065982, $changed, -1, "com.calnonia.yuliyuli.ui.member.TrialMemberApp.<anonymous> (TrialMemberActivity.kt:193)");
         }

         $composer.startReplaceGroup(-230466735);
         Object rememberedBack = $composer.rememberedValue();
         if (rememberedBack == Composer.Companion.getEmpty()) {
            rememberedBack = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
            $composer.updateRememberedValue(rememberedBack);
         }

         $composer.endReplaceGroup();
         BackHandlerKt.BackHandler(false, (kotlin.jvm.functions.Function0) rememberedBack, $composer, 48, 1);
         // Reading uiState.getValue() during composition makes this content recompose whenever
         // that state changes.
         TrialMemberState state = (TrialMemberState) this.uiState.getValue();
         $composer.startReplaceGroup(-230463898);
         TrialMemberViewModel viewModel = this.viewModel;
         boolean viewModelChanged = $composer.changedInstance(viewModel);
         Object rememberedClaim = $composer.rememberedValue();
         // Rebuilt when changedInstance reports a different view model object. Index 0 makes the
         // action send ClaimTrial.
         if (viewModelChanged || rememberedClaim == Composer.Companion.getEmpty()) {
            rememberedClaim = new TrialMemberClickAction(viewModel, 0);
            $composer.updateRememberedValue(rememberedClaim);
         }

         kotlin.jvm.functions.Function0 onClaim = (kotlin.jvm.functions.Function0) rememberedClaim;
         $composer.endReplaceGroup();
         $composer.startReplaceGroup(-230460963);
         TrialMemberActivity activity = this.activity;
         boolean activityChanged = $composer.changedInstance(activity);
         Object rememberedSwitch = $composer.rememberedValue();
         // Keyed on the activity instance, so a new activity object gets a new SwitchTask instead
         // of one holding the old activity.
         if (activityChanged || rememberedSwitch == Composer.Companion.getEmpty()) {
            rememberedSwitch = new SwitchTask(activity, 7);
            $composer.updateRememberedValue(rememberedSwitch);
         }

         $composer.endReplaceGroup();
         $composer.startReplaceGroup(-230451743);
         // The view model is checked again in this group because each changedInstance call uses
         // its own slot. Index 1 makes this action send Retry.
         boolean viewModelChangedForRetry = $composer.changedInstance(viewModel);
         Object rememberedRetry = $composer.rememberedValue();
         if (viewModelChangedForRetry || rememberedRetry == Composer.Companion.getEmpty()) {
            rememberedRetry = new TrialMemberClickAction(viewModel, 1);
            $composer.updateRememberedValue(rememberedRetry);
         }

         kotlin.jvm.functions.Function0 onRetry = (kotlin.jvm.functions.Function0) rememberedRetry;
         $composer.endReplaceGroup();
         TrialMemberScreenKt.TrialMemberScreen(state, onClaim, (kotlin.jvm.functions.Function0) rememberedSwitch, onRetry, null, $composer, 0, 16);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // Function2 entry used by the caller: it unpacks the Composer and the int flags, then
      // returns Unit.
      this.invoke((Composer) p1, ((Number) p2).intValue());
      return kotlin.Unit.INSTANCE;
   }
}
