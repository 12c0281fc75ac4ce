/*
 * Empty entry-point interface installed in the activity component and linked to DebugActivity by
 * annotation; it declares no accessors.
 */
package com.calnonia.yuliyuli.ui.debug;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = DebugActivity.class)
@GeneratedEntryPoint
public interface DebugActivityEntryPoint {
}
