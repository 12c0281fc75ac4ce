/*
 * Pointer-input handler for the HD map viewer. When run with a PointerInputScope, it builds a
 * HdMapViewerKt$HdMapViewerReady$4$2$1$1 block from every captured value: the scale bounds,
 * viewport size and origin, centre, offset and scale states, tile list, pan and zoom callbacks,
 * the mutable offset states and density. It then hands that scope and block to q0.c and returns
 * that call's result.
 */
package com.calnonia.yuliyuli.ui.widgets.view;

import androidx.compose.foundation.gestures.q0;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.State;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function1;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class HdMapGestureHandler implements PointerInputEventHandler {
   /**
    * Lower and upper zoom bounds, passed to the block unchanged.
    */
   public final float $minScale;
   public final float $maxScale;
   public final float $width;
   public final float $height;
   public final float $centerX;
   public final State $offsetState;
   public final State $scaleState;
   public final List $tiles;
   public final float $left;
   public final float $top;
   public final float $centerY;
   public final Function1 $onPan;
   public final Function1 $onZoom;
   /**
    * Held by reference, not copied, so any write made through these states is seen by whoever
    * created this handler.
    */
   public final MutableFloatState $offsetXState;
   public final MutableFloatState $offsetYState;
   public final Density $density;

   public HdMapGestureHandler(float minScale, float maxScale, float width, float height, float centerX, State offsetState, State scaleState, List tiles, float left, float top, float centerY, Function1 onPan, Function1 onZoom, MutableFloatState offsetXState, MutableFloatState offsetYState, Density density) {
      this.$minScale = minScale;
      this.$maxScale = maxScale;
      this.$width = width;
      this.$height = height;
      this.$centerX = centerX;
      this.$offsetState = offsetState;
      this.$scaleState = scaleState;
      this.$tiles = tiles;
      this.$left = left;
      this.$top = top;
      this.$centerY = centerY;
      this.$onPan = onPan;
      this.$onZoom = onZoom;
      this.$offsetXState = offsetXState;
      this.$offsetYState = offsetYState;
      this.$density = density;
   }

   @Override
   public final Object invoke(PointerInputScope scope, Continuation continuation) {
      // A new block is built on each invocation from the field values fixed at construction, so a
      // changed bound or callback needs a new handler.
      Object result = q0.c(scope, new HdMapViewerKt$HdMapViewerReady$4$2$1$1(this.$minScale, this.$maxScale, this.$width, this.$height, this.$centerX, this.$offsetState, this.$scaleState, this.$tiles, this.$left, this.$top, this.$centerY, this.$onPan, this.$onZoom, this.$offsetXState, this.$offsetYState, this.$density, null), continuation);
      // A suspended q0.c must return the COROUTINE_SUSPENDED marker as is so the coroutine can be
      // resumed later; any other result means the work finished and maps to Unit.
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      }
      return Unit.INSTANCE;
   }
}
