/*
 * Empty entry-point marker generated for ShellActivity and installed in the activity component,
 * which therefore implements it.
 */
package com.calnonia.yuliyuli.ui.shell;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = ShellActivity.class)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface ShellActivityEntryPoint {
}
