/*
 * Replays one HdMapLoadingPanel call with its captured progress, modifier and flags against
 * whatever Composer it is invoked with.
 */
package com.calnonia.yuliyuli.ui.widgets.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class HdMapLoadingPanelComposable implements Function2 {
   /**
    * Progress is forwarded as is; no range is enforced here.
    */
   public final int $progress;
   public final Modifier $modifier;
   public final int $$changed;
   public final int $$default;

   public HdMapLoadingPanelComposable(int progress, int changed, int defaults, Modifier modifier) {
      this.$progress = progress;
      this.$modifier = modifier;
      this.$$changed = changed;
      this.$$default = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      // Setting bit 0 before normalising turns a captured mask of 4 into 5, forcing the replayed
      // call.
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
      HdMapViewerKt.HdMapLoadingPanel(this.$progress, this.$modifier, composer, flags, this.$$default);
      return Unit.INSTANCE;
   }
}
