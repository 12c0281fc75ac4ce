/*
 * Hilt entry point for ProfileBirthdayActivity, installed in the activity component; it declares
 * no methods of its own.
 */
package com.calnonia.yuliyuli.ui.profile.birthday;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = ProfileBirthdayActivity.class)
@GeneratedEntryPoint
public interface ProfileBirthdayEntryPoint {
}
