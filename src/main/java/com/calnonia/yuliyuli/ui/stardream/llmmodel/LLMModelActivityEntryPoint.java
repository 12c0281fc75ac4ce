/*
 * Empty Hilt entry point installed in the activity component for LLMModelActivity; with no
 * methods, it exposes no bindings to callers.
 */
package com.calnonia.yuliyuli.ui.stardream.llmmodel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
@OriginatingElement(
    topLevelClass = LLMModelActivity.class
)
public interface LLMModelActivityEntryPoint {
}
