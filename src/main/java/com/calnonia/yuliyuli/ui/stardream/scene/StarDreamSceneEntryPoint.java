/*
 * Empty Hilt entry point installed in ActivityComponent and linked to StarDreamSceneActivity
 * through OriginatingElement. It declares no methods, so it exposes nothing by itself.
 */
package com.calnonia.yuliyuli.ui.stardream.scene;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = StarDreamSceneActivity.class)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface StarDreamSceneEntryPoint
{
}
