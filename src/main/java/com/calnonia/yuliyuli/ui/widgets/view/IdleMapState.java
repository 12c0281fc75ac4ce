/*
 * Field-less MapLoadState case for the idle state, reached through INSTANCE.
 */
package com.calnonia.yuliyuli.ui.widgets.view;

public final class IdleMapState extends MapLoadState {
   public static final IdleMapState INSTANCE = new IdleMapState();
}
