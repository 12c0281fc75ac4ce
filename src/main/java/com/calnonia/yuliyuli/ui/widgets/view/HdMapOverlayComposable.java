/*
 * Replays a showHdMapViewerReadyChanged call. The tile bitmap, its placement (left, top, width),
 * density, scale and rotation values, nearby tiles, seed, click and long-click callbacks and error
 * content are captured at construction. They are handed back together with the Composer passed to
 * invoke. The changed and default masks travel with them, so the replay gets the same defaults as
 * the first call.
 */
package com.calnonia.yuliyuli.ui.widgets.view;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import java.util.List;

import kotlin.Unit;

public final class HdMapOverlayComposable implements Function2 {
   public final Bitmap $tileBitmap;
   public final float $left;
   public final float $top;
   public final float $width;
   public final Density $density;
   public final float $scaleValue;
   public final float $rotationValue;
   public final List $nearbyTiles;
   /**
    * A boxed Long, so null can be stored here, and it is passed through unchanged.
    */
   public final Long $seed;
   public final Function1 $onTileClick;
   public final Function1 $onTileLongClick;
   /**
    * Error content taking three arguments; it is only stored and forwarded here.
    */
   public final Function3 $errorContent;
   public final int $$changed;
   /**
    * Bitmask telling the callee which parameters were omitted and should take their defaults.
    */
   public final int $$default;

   public HdMapOverlayComposable(Bitmap tileBitmap, float left, float top, float width, Density density, float scaleValue, float rotationValue, List nearbyTiles, Long seed, Function1 onTileClick, Function1 onTileLongClick, Function3 errorContent, int changed, int defaults) {
      this.$tileBitmap = tileBitmap;
      this.$left = left;
      this.$top = top;
      this.$width = width;
      this.$density = density;
      this.$scaleValue = scaleValue;
      this.$rotationValue = rotationValue;
      this.$nearbyTiles = nearbyTiles;
      this.$seed = seed;
      this.$onTileClick = onTileClick;
      this.$onTileLongClick = onTileLongClick;
      this.$errorContent = errorContent;
      this.$$changed = changed;
      this.$$default = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).getClass();
      // The changed flags are updated and passed on with the force bit set.
      HdMapViewerKt.showHdMapViewerReadyChanged(this.$tileBitmap, this.$left, this.$top, this.$width, this.$density, this.$scaleValue, this.$rotationValue, this.$nearbyTiles, this.$seed, this.$onTileClick, this.$onTileLongClick, this.$errorContent, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
      return Unit.INSTANCE;
   }
}
