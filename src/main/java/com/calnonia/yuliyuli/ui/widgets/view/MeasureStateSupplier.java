/*
 * Bundles the shared centre state with fixed tile width, tile height and density as Triple(centre,
 * width, Pair(height, density)).
 */
package com.calnonia.yuliyuli.ui.widgets.view;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlin.Pair;
import kotlin.Triple;

public final class MeasureStateSupplier implements Function0 {
   public final float $tileWidth;
   public final float $tileHeight;
   public final float $density;
   public final MutableState $centerState;

   public MeasureStateSupplier(float tileWidth, float tileHeight, float density, MutableState centerState) {
      this.$tileWidth = tileWidth;
      this.$tileHeight = tileHeight;
      this.$density = density;
      this.$centerState = centerState;
   }

   @Override
   public final Object invoke() {
      // The centre is read fresh on every call, so later writes to the state show up, while the
      // three floats stay fixed. Width 256, height 128 and density 2 yield Triple(centre, 256.0,
      // Pair(128.0, 2.0)).
      Pair center = (Pair)this.$centerState.getValue();
      Float tileWidth = this.$tileWidth;
      Float tileHeight = this.$tileHeight;
      Float density = this.$density;
      Pair pair = new Pair<>(tileHeight, density);
      return new Triple<>(center, tileWidth, pair);
   }
}
