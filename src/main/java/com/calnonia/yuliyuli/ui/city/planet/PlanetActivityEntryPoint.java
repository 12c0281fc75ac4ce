/*
 * Empty Dagger Hilt entry point installed in ActivityComponent and tied to PlanetActivity. It
 * declares no accessor methods.
 */
package com.calnonia.yuliyuli.ui.city.planet;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = PlanetActivity.class)
@GeneratedEntryPoint
public interface PlanetActivityEntryPoint {
}
