package com.calnonia.yuliyuli.ui.stardream.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point generated for StarDreamDetailActivity.
 */
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = StarDreamDetailActivity.class)
@GeneratedEntryPoint
public interface DetailEntryPoint {
}
