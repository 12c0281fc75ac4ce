/*
 * Common base type for onboarding actions; SelectPlan extends it.
 */
package com.calnonia.yuliyuli.ui.member.onboarding;

public abstract class OnboardingAction {
}
