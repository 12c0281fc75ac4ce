/*
 * Empty Hilt entry point installed in the fragment component for
 * MembershipOnboardingRedeemDialogFragment. It has no methods, so it exposes no bindings.
 */
package com.calnonia.yuliyuli.ui.member.onboarding;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = MembershipOnboardingRedeemDialogFragment.class)
@GeneratedEntryPoint
public interface RedeemDialogEntryPoint {
}
