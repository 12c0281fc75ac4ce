package com.calnonia.yuliyuli.ui.member.onboarding;

import androidx.compose.runtime.Composer;

import ch.Function2;
import ch.ValueCallback2;

/**
 * Calls one section composable chosen by kind and passes changedFlags as its change bits. 0 is the
 * terms line, 1 the shell top bar, and any other kind the pay button.
 */
public final class ScreenSectionContent implements Function2 {
    public final int kind;
    public final ValueCallback2 onAction;
    public final int changedFlags;

    public ScreenSectionContent(int i, int i2, ValueCallback2 function) {
        this.kind = i2;
        this.onAction = function;
        this.changedFlags = i;
    }

    @Override // ch.Function2
    public final Object invoke(Object obj, Object num) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) num).getClass();
        ValueCallback2 function1 = this.onAction;
        switch (kind) {
            case 0:
                MembershipOnboardingComponents.updateTermsLine(function1, composer, this.changedFlags);
                break;
            case 1:
                com.calnonia.yuliyuli.ui.shell.ShellScreenKt.rerenderShellTopBar(function1, composer, this.changedFlags);
                break;
            default:
                com.calnonia.yuliyuli.ui.shell.ShellScreenKt.rerenderShellPayButton(function1, composer, this.changedFlags);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
