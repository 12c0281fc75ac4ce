/*
 * Empty Hilt entry point installed in the activity component for MembershipOnboardingActivity. It
 * declares no methods, so it exposes no bindings.
 */
package com.calnonia.yuliyuli.ui.member.onboarding;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = MembershipOnboardingActivity.class)
@GeneratedEntryPoint
public interface OnboardingActivityEntryPoint {
}
