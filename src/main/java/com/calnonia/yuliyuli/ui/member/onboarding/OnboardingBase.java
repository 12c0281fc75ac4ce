/*
 * Abstract base that types its subclasses as UiEvent values and adds no members.
 */
package com.calnonia.yuliyuli.ui.member.onboarding;

import mvi.UiEvent;

public abstract class OnboardingBase implements UiEvent {
}
