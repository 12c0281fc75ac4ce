/*
 * Empty entry-point interface installed in the activity component and tied to InteractiveActivity
 * by annotation; it declares no accessor methods.
 */
package com.calnonia.yuliyuli.ui.interactive;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = InteractiveActivity.class)
@GeneratedEntryPoint
public interface InteractiveActivityEntryPoint {
}
