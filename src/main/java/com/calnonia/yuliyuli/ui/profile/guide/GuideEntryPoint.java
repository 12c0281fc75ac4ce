/*
 * Hilt entry point installed in ActivityComponent and tied to ProfileGuideActivity. It declares no
 * methods, so it exposes no bindings of its own.
 */
package com.calnonia.yuliyuli.ui.profile.guide;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = ProfileGuideActivity.class)
public interface GuideEntryPoint {
}
