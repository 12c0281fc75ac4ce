/*
 * Common base of the map load-state cases; it holds no state itself.
 */
package com.calnonia.yuliyuli.ui.widgets.view;

public abstract class MapLoadState {
   public MapLoadState() {
   }
}
