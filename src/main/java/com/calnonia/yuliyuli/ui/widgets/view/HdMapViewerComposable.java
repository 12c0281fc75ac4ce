/*
 * Replays an HdMapViewer_vCe147k call with arguments captured at construction: the tile-server
 * URL, tile list, modifier, initial centre latitude, zoom, tilt and bearing, the update and
 * selection callbacks, error content and seed. The changed state is split over two masks, and each
 * is normalised separately before being forwarded with the default mask.
 */
package com.calnonia.yuliyuli.ui.widgets.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import java.util.List;

import kotlin.Unit;

public final class HdMapViewerComposable implements Function2 {
   public final String $tileServerUrl;
   public final List $tiles;
   public final Modifier $modifier;
   public final float $initialCenterLat;
   public final int $initialZoom;
   public final float $initialTilt;
   public final float $initialBearing;
   public final Function1 $onTilesUpdated;
   public final Function3 $errorContent;
   /**
    * Nullable boxed seed, forwarded unchanged.
    */
   public final Long $seed;
   public final Function1 $onTileSelected;
   public final int $$changed;
   /**
    * Second changed mask, covering the parameters that do not fit in the first.
    */
   public final int $$changed1;
   public final int $$default;

   public HdMapViewerComposable(String tileServerUrl, List tiles, Modifier modifier, float initialCenterLat, int initialZoom, float initialTilt, float initialBearing, Function1 onTilesUpdated, Function3 errorContent, Long seed, Function1 onTileSelected, int changed, int changed1, int defaults) {
      this.$tileServerUrl = tileServerUrl;
      this.$tiles = tiles;
      this.$modifier = modifier;
      this.$initialCenterLat = initialCenterLat;
      this.$initialZoom = initialZoom;
      this.$initialTilt = initialTilt;
      this.$initialBearing = initialBearing;
      this.$onTilesUpdated = onTilesUpdated;
      this.$errorContent = errorContent;
      this.$seed = seed;
      this.$onTileSelected = onTileSelected;
      this.$$changed = changed;
      this.$$changed1 = changed1;
      this.$$default = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      // Only the first mask gets bit 0 set, so 8 becomes 9; the second is normalised without any
      // forced bit.
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
      int flags1 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
      HdMapViewerKt.HdMapViewer_vCe147k(this.$tileServerUrl, this.$tiles, this.$modifier, this.$initialCenterLat, this.$initialZoom, this.$initialTilt, this.$initialBearing, this.$onTilesUpdated, this.$errorContent, this.$seed, this.$onTileSelected, composer, flags, flags1, this.$$default);
      return Unit.INSTANCE;
   }
}
