/*
 * A no-argument callback whose kind picks the action: kind 0 dismisses the redeem dialog fragment
 * allowing state loss, kind 1 invokes the wrapped function, and any other kind sets the wrapped
 * state to an empty string.
 */
package com.calnonia.yuliyuli.ui.member.onboarding;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionCallback implements Function0 {
    public final int kind;
    public final Object target;

    public ActionCallback(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((MembershipOnboardingRedeemDialogFragment) this.target).dismissAllowingStateLoss();
                break;
            case 1:
                ((Function0) this.target).invoke();
                break;
            default:
                ((MutableState) this.target).setValue("");
                break;
        }
        return Unit.INSTANCE;
    }
}
