/*
 * Composable slot that dispatches on kind to one of three renderers. Each renderer gets the stored
 * onAction callback and changedFlags. Kind 0 draws the terms line, kind 1 the shell top bar, and
 * any other value the shell pay button.
 */
package com.calnonia.yuliyuli.ui.member.onboarding;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class ScreenSectionContent implements Function2 {
    public final int kind;
    public final Function1 onAction;
    public final int changedFlags;

    public ScreenSectionContent(int i, int i2, Function1 function) {
        this.kind = i2;
        this.onAction = function;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object num) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) num).getClass();
        Function1 function1 = this.onAction;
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
