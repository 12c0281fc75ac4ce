/*
 * Re-runs one of three login screens with the state, onEvent and changed mask it was built with.
 * Variant 0 runs LoginEmailInputScreen, 1 runs LoginContent, and any other value runs
 * LoginWelcomeScreen. Only the first argument is read, cast to Composer.
 */
package com.calnonia.yuliyuli.ui.login;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class LoginScreenRecomposer implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final int changed;
    public final LoginState state;

    public final kotlin.jvm.functions.Function1 onEvent;

    /**
     * Parameter order is state, onEvent, changed, variant. The last two are plain ints, so a swap
     * compiles but misroutes: (s, f, 1, 0) runs LoginEmailInputScreen, while (s, f, 0, 1) runs
     * LoginContent.
     */
    public LoginScreenRecomposer(LoginState loginState, kotlin.jvm.functions.Function1 onEvent, int changed, int variant) {
        this.variant = variant;
        this.state = loginState;
        this.onEvent = onEvent;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int flags;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // Each branch sets bit 0 of the stored mask before updateChangedFlags, so changed
                // = 4 is passed as updateChangedFlags(5).
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LoginScreenKt.LoginEmailInputScreen(this.state, this.onEvent, composer, flags);
                return kotlin.Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LoginScreenKt.LoginContent(this.state, this.onEvent, composer2, flags);
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LoginScreenKt.LoginWelcomeScreen(this.state, this.onEvent, composer3, flags);
                return kotlin.Unit.INSTANCE;
        }
    }
}
