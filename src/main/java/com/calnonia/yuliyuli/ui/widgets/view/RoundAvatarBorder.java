/*
 * Value holder for an avatar border: a width in Dp and a packed color long, compared, hashed and
 * printed through the Dp and Color helpers.
 */
package com.calnonia.yuliyuli.ui.widgets.view;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

public final class RoundAvatarBorder {
   public final float width;
   public final long color;

   public RoundAvatarBorder(float width, long color) {
      this.width = width;
      this.color = color;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RoundAvatarBorder)) {
         return false;
      } else {
         RoundAvatarBorder border = (RoundAvatarBorder)other;
         // Width is compared first, and color only when the widths match. hashCode combines them
         // as the width hash times 31 plus the color hash, which keeps it consistent with this
         // check.
         if (!Dp.equals_impl0(this.width, border.width)) {
            return false;
         } else {
            return Color.equals_impl0(this.color, border.color);
         }
      }
   }

   @Override
   public final int hashCode() {
      return Dp.hashCode_impl(this.width) * 31 + Color.hashCode_impl(this.color);
   }

   @Override
   public final String toString() {
      return "RoundAvatarBorder(width=" + Dp.toString_impl(this.width) + ", color=" + Color.toString_impl(this.color) + ")";
   }
}
