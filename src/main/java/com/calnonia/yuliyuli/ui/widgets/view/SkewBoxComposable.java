/*
 * Replays a SkewLayoutKt.SkewBox call. The modifier, start and top padding in dp, content
 * alignment, clip flag and content are captured once and passed back with the Composer given to
 * invoke.
 */
package com.calnonia.yuliyuli.ui.widgets.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;

public final class SkewBoxComposable implements Function2 {
   public final Modifier $modifier;
   public final float $paddingStartDp;
   public final float $paddingTopDp;
   public final Alignment $contentAlignment;
   /**
    * Passed to SkewBox untouched.
    */
   public final boolean $clipToBounds;
   public final Function3 $content;
   public final int $$changed;
   public final int $$default;

   public SkewBoxComposable(Modifier modifier, float paddingStartDp, float paddingTopDp, Alignment contentAlignment, boolean clipToBounds, Function3 content, int changed, int defaults) {
      this.$modifier = modifier;
      this.$paddingStartDp = paddingStartDp;
      this.$paddingTopDp = paddingTopDp;
      this.$contentAlignment = contentAlignment;
      this.$clipToBounds = clipToBounds;
      this.$content = content;
      this.$$changed = changed;
      this.$$default = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      // The lowest bit is forced on and the result normalised, so a captured mask of 2 becomes 3
      // before updateChangedFlags. The default mask is passed unchanged, so omitted parameters
      // keep their defaults.
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
      SkewLayoutKt.SkewBox(this.$modifier, this.$paddingStartDp, this.$paddingTopDp, this.$contentAlignment, this.$clipToBounds, this.$content, composer, flags, this.$$default);
      return Unit.INSTANCE;
   }
}
