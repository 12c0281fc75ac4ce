/*
 * Replays either a SkewRow or a SkewColumn call, chosen by kind, with arguments captured at
 * construction. The arrangement and alignment slots are typed Object so one class serves both
 * layouts. For a row they are cast to the row arrangement type and Alignment.Vertical; for a
 * column, to the column arrangement type and Alignment.Horizontal.
 */
package com.calnonia.yuliyuli.ui.widgets.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;

public final class SkewRowColumnComposable implements Function2 {
   // 0 restarts SkewRow, any other value SkewColumn.
   public final int kind;
   public final Modifier $modifier;
   public final float $paddingHorizontalDp;
   public final float $paddingVerticalDp;
   /**
    * Holds the arrangement for either layout; its runtime class must match kind, or the cast in
    * invoke throws.
    */
   public final Object $horizontalArrangement;
   /**
    * Must be an Alignment.Vertical when kind is 0 and an Alignment.Horizontal otherwise.
    */
   public final Object $verticalAlignment;
   public final Function3 $content;
   public final int $$changed;
   public final int $$default;

   public SkewRowColumnComposable(Modifier modifier, float paddingHorizontalDp, float paddingVerticalDp, Object horizontalArrangement, Object verticalAlignment, Function3 content, int changed, int defaults, int kind) {
      this.kind = kind;
      this.$modifier = modifier;
      this.$paddingHorizontalDp = paddingHorizontalDp;
      this.$paddingVerticalDp = paddingVerticalDp;
      this.$horizontalArrangement = horizontalArrangement;
      this.$verticalAlignment = verticalAlignment;
      this.$content = content;
      this.$$changed = changed;
      this.$$default = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // Both branches do the same flag work: bit 0 of the changed mask is set before normalising,
      // so 0 becomes 1, and the default mask is passed through.
      switch (this.kind) {
         case 0: {
            // The casts run before SkewRow is called, so a mismatched slot fails before any layout
            // call is made.
            androidx.compose.foundation.layout.j_2 arrangement = (androidx.compose.foundation.layout.j_2)this.$horizontalArrangement;
            Alignment.Vertical alignment = (Alignment.Vertical)this.$verticalAlignment;
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
            SkewLayoutKt.SkewRow(this.$modifier, this.$paddingHorizontalDp, this.$paddingVerticalDp, arrangement, alignment, this.$content, composer, flags, this.$$default);
            break;
         }
         default: {
            androidx.compose.foundation.layout.l_2 arrangement = (androidx.compose.foundation.layout.l_2)this.$horizontalArrangement;
            Alignment.Horizontal alignment = (Alignment.Horizontal)this.$verticalAlignment;
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
            SkewLayoutKt.SkewColumn(this.$modifier, this.$paddingHorizontalDp, this.$paddingVerticalDp, arrangement, alignment, this.$content, composer, flags, this.$$default);
            break;
         }
      }

      return Unit.INSTANCE;
   }
}
