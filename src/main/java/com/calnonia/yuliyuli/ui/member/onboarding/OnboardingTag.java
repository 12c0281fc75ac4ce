/*
 * Empty marker interface with no members to implement.
 */
package com.calnonia.yuliyuli.ui.member.onboarding;

public interface OnboardingTag {
}
