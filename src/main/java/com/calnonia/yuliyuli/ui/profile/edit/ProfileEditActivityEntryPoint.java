/*
 * Empty entry point interface, installed in the activity component for ProfileEditActivity; it
 * declares no accessor methods.
 */
package com.calnonia.yuliyuli.ui.profile.edit;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = ProfileEditActivity.class)
public interface ProfileEditActivityEntryPoint {
}
