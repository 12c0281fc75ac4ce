/*
 * Replays a SkewTextKt.SkewText_mAdwssE call. The text, outer and text modifiers, outer and
 * vertical padding in dp, style, max lines, alignment, overflow, letter spacing and line height
 * are captured at construction. Two changed masks cover the many parameters. Only the first gets
 * bit 0 forced before both are normalised, and the default mask goes through untouched.
 */
package com.calnonia.yuliyuli.ui.widgets.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SkewTextComposable implements Function2 {
   public final String $text;
   public final Modifier $modifier;
   public final Modifier $textModifier;
   public final float $outerPaddingDp;
   public final float $verticalPaddingDp;
   public final TextStyle $style;
   public final int $maxLines;
   public final TextAlign $textAlign;
   /**
    * Overflow is held as a raw int and forwarded without conversion.
    */
   public final int $overflow;
   /**
    * A boxed Dp for letter spacing, so null can be stored and is forwarded as is.
    */
   public final Dp $letterSpacing;
   /**
    * Line height as a raw long, forwarded without unpacking.
    */
   public final long $lineHeight;
   public final int $$changed;
   public final int $$changed1;
   public final int $$default;

   public SkewTextComposable(String text, Modifier modifier, Modifier textModifier, float outerPaddingDp, float verticalPaddingDp, TextStyle style, int maxLines, TextAlign textAlign, int overflow, Dp letterSpacing, long lineHeight, int changed, int changed1, int defaults) {
      this.$text = text;
      this.$modifier = modifier;
      this.$textModifier = textModifier;
      this.$outerPaddingDp = outerPaddingDp;
      this.$verticalPaddingDp = verticalPaddingDp;
      this.$style = style;
      this.$maxLines = maxLines;
      this.$textAlign = textAlign;
      this.$overflow = overflow;
      this.$letterSpacing = letterSpacing;
      this.$lineHeight = lineHeight;
      this.$$changed = changed;
      this.$$changed1 = changed1;
      this.$$default = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      // A first mask of 4 becomes 5 here, while the second mask gets no forced bit.
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
      int flags1 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
      SkewTextKt.SkewText_mAdwssE(this.$text, this.$modifier, this.$textModifier, this.$outerPaddingDp, this.$verticalPaddingDp, this.$style, this.$maxLines, this.$textAlign, this.$overflow, this.$letterSpacing, this.$lineHeight, composer, flags, flags1, this.$$default);
      return Unit.INSTANCE;
   }
}
