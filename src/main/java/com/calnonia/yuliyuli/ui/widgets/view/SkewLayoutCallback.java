/*
 * Six-argument callback shared by four skew layout kinds. The kind picks which layout class's
 * setPaddingAndMeasuredSize receives the target and the six arguments, each cast to Integer.
 */
package com.calnonia.yuliyuli.ui.widgets.view;

import android.view.ViewGroup;

import kotlin.jvm.functions.Function6;

import kotlin.Unit;

public final class SkewLayoutCallback implements Function6 {
   // Selects which skew layout type the target is.
   public final int kind;
   public final ViewGroup target;

   /**
    * The constructor takes the target first and the kind second, the reverse of the field order.
    */
   public SkewLayoutCallback(ViewGroup target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth) {
      // The mapping is 0 for constraint, 1 for frame, 2 for linear and any other value for
      // relative. The target must be of the chosen class or the cast throws ClassCastException,
      // and every argument must likewise be an Integer.
      switch (this.kind) {
         case 0:
            SkewConstraintLayout.setPaddingAndMeasuredSize((SkewConstraintLayout)this.target, (Integer)first, (Integer)second, (Integer)third, (Integer)fourth, (Integer)fifth, (Integer)sixth);
            break;
         case 1:
            SkewFrameLayout.setPaddingAndMeasuredSize((SkewFrameLayout)this.target, (Integer)first, (Integer)second, (Integer)third, (Integer)fourth, (Integer)fifth, (Integer)sixth);
            break;
         case 2:
            SkewLinearLayout.setPaddingAndMeasuredSize((SkewLinearLayout)this.target, (Integer)first, (Integer)second, (Integer)third, (Integer)fourth, (Integer)fifth, (Integer)sixth);
            break;
         default:
            SkewRelativeLayout.setPaddingAndMeasuredSize((SkewRelativeLayout)this.target, (Integer)first, (Integer)second, (Integer)third, (Integer)fourth, (Integer)fifth, (Integer)sixth);
            break;
      }

      return Unit.INSTANCE;
   }
}
