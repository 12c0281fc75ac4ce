/*
 * Empty Hilt entry point installed in the activity component for ChronicleActivity. It declares no
 * bindings of its own.
 */
package com.calnonia.yuliyuli.ui.city.chronicle;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = ChronicleActivity.class)
@GeneratedEntryPoint
public interface ChronicleEntryPoint {
}
