/*
 * This empty Hilt entry point is tied to AboutActivity's activity component through its
 * annotations and declares no accessors.
 */
package com.calnonia.yuliyuli.ui.mine.about;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = AboutActivity.class)
public interface AboutEntryPoint {
}
