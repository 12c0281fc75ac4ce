/*
 * Captures every argument of one CommonCheckbox call and replays it when invoked with a Composer,
 * matching the (Composer, Int) lambda shape Compose uses to restart a composable. Only the
 * composer comes from the call; the checked value, callback, modifier, size, enabled flag,
 * interaction source and both masks all come from the fields.
 */
package com.calnonia.yuliyuli.ui.widgets.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class CheckboxComposable implements Function2 {
   public final boolean $checked;
   public final Function1 $onCheckedChange;
   public final Modifier $modifier;
   public final float $size;
   public final boolean $enabled;
   public final androidx.compose.foundation.interaction.l_2 $interactionSource;
   /**
    * Changed-flag bits of the original call, reused on every replay.
    */
   public final int $$changed;
   public final int $$default;

   public CheckboxComposable(boolean checked, Function1 onCheckedChange, Modifier modifier, float size, boolean enabled, androidx.compose.foundation.interaction.l_2 interactionSource, int changed, int defaults) {
      this.$checked = checked;
      this.$onCheckedChange = onCheckedChange;
      this.$modifier = modifier;
      this.$size = size;
      this.$enabled = enabled;
      this.$interactionSource = interactionSource;
      this.$$changed = changed;
      this.$$default = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      // OR 1 sets the lowest bit, so a captured mask of 6 becomes 7 before updateChangedFlags
      // normalises it for the replayed call.
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
      CheckboxKt.CommonCheckbox_jIwJxvA(this.$checked, this.$onCheckedChange, this.$modifier, this.$size, this.$enabled, this.$interactionSource, composer, flags, this.$$default);
      return Unit.INSTANCE;
   }
}
