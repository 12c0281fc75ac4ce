package com.calnonia.yuliyuli.ui.member.onboarding;

import ch.Function0;
import ch.ValueCallback2;

/**
 * Sends a fixed value to onClick, chosen by kind. 0 sends the terms address, 1 sends
 * AccountAction.a, and any other kind sends DebugAction.a.
 */
public final class OnboardingClickAction implements Function0 {
    public final int kind;
    public final ValueCallback2 onClick;

    public OnboardingClickAction(ValueCallback2 function, int i) {
        this.kind = i;
        this.onClick = function;
    }

    @Override // ch.Function0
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
