/*
 * A field-less MapLoadState case shared through its single INSTANCE.
 */
package com.calnonia.yuliyuli.ui.widgets.view;

public final class EmptyMapState extends MapLoadState {
   public static final EmptyMapState INSTANCE = new EmptyMapState();
}
