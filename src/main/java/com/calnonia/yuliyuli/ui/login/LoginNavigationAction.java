/*
 * Click handler that turns the current login state into an event sent through onEvent, with the
 * variant choosing among three rules. Variants 0 and 1 map step ordinal 1 to CommentSpan and
 * ordinal 2 to AppStrings, but treat other steps differently. Any other variant checks the email
 * resend countdown instead.
 */
package com.calnonia.yuliyuli.ui.login;

import kotlin.NoWhenBranchMatchedException;

public final class LoginNavigationAction implements kotlin.jvm.functions.Function0 {
    /**
     * 0 ignores steps other than 1 and 2, 1 throws on steps above 2, and any other value uses the
     * countdown rule.
     */
    public final int variant;
    public final LoginState state;
    public final kotlin.jvm.functions.Function1 onEvent;

    public LoginNavigationAction(LoginState loginState, kotlin.jvm.functions.Function1 onEvent, int variant) {
        this.variant = variant;
        this.state = loginState;
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                int store = this.state.step.ordinal();
                kotlin.jvm.functions.Function1 valueCallback2 = this.onEvent;
                // For variant 0: ordinal 0 sends nothing, 1 sends CommentSpan.INSTANCE and 2 sends
                // AppStrings.INSTANCE.
                if (store != 1) {
                    if (store == 2) {
                        valueCallback2.invoke(AppStrings.INSTANCE);
                    }
                } else {
                    valueCallback2.invoke(CommentSpan.INSTANCE);
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                int store2 = this.state.step.ordinal();
                // Ordinal 0 returns without an event, and an ordinal above 2 reaches
                // NoWhenBranchMatchedException.
                if (store2 != 0) {
                    kotlin.jvm.functions.Function1 valueCallback22 = this.onEvent;
                    if (store2 != 1) {
                        if (store2 != 2) {
                            throw new NoWhenBranchMatchedException();
                        }
                        valueCallback22.invoke(AppStrings.INSTANCE);
                    } else {
                        valueCallback22.invoke(CommentSpan.INSTANCE);
                    }
                }
                return kotlin.Unit.INSTANCE;
            default:
                // Fires only once the countdown is at or below zero. A value of 0 or -1 sends
                // CloseScreenEffect, while 30 sends nothing.
                boolean value = this.state.emailResendCountdownSeconds <= 0;
                kotlin.jvm.functions.Function1 valueCallback23 = this.onEvent;
                if (value) {
                    valueCallback23.invoke(CloseScreenEffect.INSTANCE);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
