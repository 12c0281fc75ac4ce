/*
 * Zero-argument click callback that sends onClick a fixed value chosen by kind. Kind 0 sends the
 * terms page address string, kind 1 sends AccountAction.a, and any other kind sends DebugAction.a.
 * It always returns Unit.
 */
package com.calnonia.yuliyuli.ui.member.onboarding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OnboardingClickAction implements Function0 {
    public final int kind;
    public final Function1 onClick;

    public OnboardingClickAction(Function1 function, int i) {
        this.kind = i;
        this.onClick = function;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                onClick.invoke("https://www.membership.example/terms.html");
                break;
            case 1:
                onClick.invoke(AccountAction.a);
                break;
            default:
                onClick.invoke(DebugAction.a);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
