/*
 * Empty marker interface installed in Hilt's ActivityComponent and tied to TrialMemberActivity
 * through its annotations. It declares no methods.
 */
package com.calnonia.yuliyuli.ui.member;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(
   value = {ActivityComponent.class}
)
@OriginatingElement(
   topLevelClass = TrialMemberActivity.class
)
@GeneratedEntryPoint
public interface TrialMemberEntryPoint {
}
