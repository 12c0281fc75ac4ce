/*
 * Hilt entry-point marker for ProfileNameEditActivity, installed in the ActivityComponent; it
 * declares no methods.
 */
package com.calnonia.yuliyuli.ui.profile.name;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = ProfileNameEditActivity.class)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface ProfileNameEditEntryPoint {
}
