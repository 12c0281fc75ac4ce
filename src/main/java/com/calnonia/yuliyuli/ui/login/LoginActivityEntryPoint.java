/*
 * Empty Hilt entry point installed in the activity component for LoginActivity.
 * LoginActivityInjector casts the component to it.
 */
package com.calnonia.yuliyuli.ui.login;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LoginActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface LoginActivityEntryPoint {
}
