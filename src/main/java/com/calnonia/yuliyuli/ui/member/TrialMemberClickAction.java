/*
 * Zero-argument callback that picks an intent by its index when invoked, hands it to
 * TrialMemberViewModel.onIntent, and returns Unit. TrialMemberAppContent builds one of these with
 * index 0 and another with index 1.
 */
package com.calnonia.yuliyuli.ui.member;

public final class TrialMemberClickAction implements kotlin.jvm.functions.Function0 {
   public final int index;
   public final TrialMemberViewModel viewModel;

   public TrialMemberClickAction(TrialMemberViewModel viewModel, int index) {
      this.index = index;
      this.viewModel = viewModel;
   }

   // Index 0 claims the trial; any other index retries.
   @Override
   public final Object invoke() {
      switch (this.index) {
         case 0:
            this.viewModel.onIntent(ClaimTrial.INSTANCE);
            break;
         default:
            this.viewModel.onIntent(Retry.INSTANCE);
            break;
      }
      return kotlin.Unit.INSTANCE;
   }
}
