package com.calnonia.yuliyuli.ui.login;

import kotlin.NoWhenBranchMatchedException;

/**
 * variant picks one of three actions over the same state and callback.
 */
public final class LoginNavigationAction implements ch.a_2 {
    public final int variant;
    public final LoginState state;
    public final ch.k_2 onEvent;

    public LoginNavigationAction(LoginState loginState, ch.k_2 onEvent, int variant) {
        this.variant = variant;
        this.state = loginState;
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Only step ordinals 1 and 2 send an event; any other step does nothing.
                int store = this.state.step.ordinal();
                ch.k_2 valueCallback2 = this.onEvent;
                if (store != 1) {
                    if (store == 2) {
                        valueCallback2.invoke(AppStrings.INSTANCE);
                    }
                } else {
                    valueCallback2.invoke(CommentSpan.INSTANCE);
                }
                return kotlin.s_2.a;
            case 1:
                int store2 = this.state.step.ordinal();
                // Step 0 is ignored. An ordinal above 2 throws NoWhenBranchMatchedException, so
                // each new step needs its own branch here.
                if (store2 != 0) {
                    ch.k_2 valueCallback22 = this.onEvent;
                    if (store2 != 1) {
                        if (store2 != 2) {
                            throw new NoWhenBranchMatchedException();
                        }
                        valueCallback22.invoke(AppStrings.INSTANCE);
                    } else {
                        valueCallback22.invoke(CommentSpan.INSTANCE);
                    }
                }
                return kotlin.s_2.a;
            default:
                // The event is sent only when the countdown is zero or negative, meaning no resend
                // wait remains.
                boolean value = this.state.emailResendCountdownSeconds <= 0;
                ch.k_2 valueCallback23 = this.onEvent;
                if (value) {
                    valueCallback23.invoke(CloseScreenEffect.INSTANCE);
                }
                return kotlin.s_2.a;
        }
    }
}
