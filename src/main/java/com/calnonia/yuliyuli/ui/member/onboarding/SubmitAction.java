/*
 * Submit callback for the redeem form: when enabled, it reads the current string in codeState at
 * call time, not at construction, and passes it to onSubmit; when disabled, a call does nothing.
 */
package com.calnonia.yuliyuli.ui.member.onboarding;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SubmitAction implements Function0 {
    public final boolean enabled;
    public final Function1 onSubmit;
    public final MutableState codeState;

    public SubmitAction(boolean enabled, Function1 onSubmit, MutableState mutableState) {
        this.enabled = enabled;
        this.onSubmit = onSubmit;
        this.codeState = mutableState;
    }

    @Override
    public final Object invoke() {
        if (this.enabled) {
            this.onSubmit.invoke((String) this.codeState.getValue());
        }
        return Unit.INSTANCE;
    }
}
