/*
 * Hilt entry point installed in the activity component and linked to ComposeSampleActivity. It
 * declares no methods.
 */
package com.calnonia.yuliyuli.ui.compose_sample;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ComposeSampleActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface ComposeSampleActivityEntryPoint {
}
